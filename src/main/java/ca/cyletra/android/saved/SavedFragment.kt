/*
 * Shows the saved items in a RecyclerView fed by SavedViewModel's viewState flow, and lets the
 * user pick items in an action mode and delete them. onAttach sets up the navigator, onCreate
 * applies deep-link tracking and asks for an options menu, onViewCreated wires the adapter and
 * starts observing, and onDestroyView tears the view side down. Each view state replaces the
 * adapter's list and shows or hides the edit menu item. Deletions from the adapter come back
 * through deleteItems, which updates both SavedViewModel and ContinuousStoryViewModel. Item clicks
 * go to BaseContentNavigator, and scroll-to-top events from the activity-scoped ScrollViewModel
 * move the list back to its start.
 */
package ca.cyletra.android.saved

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentSavedBinding
import ca.cyletra.android.lineup.ContinuousStoryViewModel
import ca.cyletra.android.saved.header.HeaderItemAdapterDelegate
import ca.cyletra.android.saved.header.HeaderItemDiffCallbackDelegate
import ca.cyletra.android.saved.selectablesaveditem.SelectableCallbacks
import ca.cyletra.android.saved.selectablesaveditem.SelectableSavedItemAdapterDelegate
import ca.cyletra.android.saved.selectablesaveditem.SelectableSavedItemDiffCallbackDelegate
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.ItemDiffCallbackDelegator
import ca.cyletra.android.ui.LinearMarginedItemDecoration
import ca.cyletra.android.ui.NoChangeAnimationsDefaultItemAnimator
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternal

/**
 * All dependencies come through the constructor, so the fragment has no no-argument constructor
 * and must be created by a fragment factory that supplies them.
 */
class SavedFragment(
    vmFactory: SavedViewModel.Factory,
    private val continuousStoryViewModelFactory: ContinuousStoryViewModel.ContinuousStoryViewModelFactory,
    lastUpdateSetter: RelativeTime,
    private val baseContentNavigator: BaseContentNavigator,
    private val scrollVmFactory: ScrollViewModel.Factory
) : Fragment(R.layout.fragment_saved),
    DeleteItems,
    SelectableCallbacks {

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter below throws outside
     * that window.
     */
    private var _binding: FragmentSavedBinding? = null
    /**
     * Kept from onCreateOptionsMenu so that later view states can add or remove the edit item.
     */
    private var editMenu: Menu? = null
    /**
     * Remembers the latest state's choice, so a menu created after that state still gets it right.
     */
    private var showEditMenuItem = true

    private val viewModel: SavedViewModel by viewModels { vmFactory }
    /**
     * Scoped to the activity, so scroll-to-top events sent there reach this fragment.
     */
    private val scrollViewModel: ScrollViewModel by activityViewModels { scrollVmFactory }
    private val adapter: SavedAdapter by lazy { createAdapter(lastUpdateSetter) }
    /**
     * The cast throws if SavedAdapter does not implement EditModeCallbacks.
     */
    private val editMode: EditMode by lazy { EditMode(adapter as EditModeCallbacks) }
    @OptIn(KoinInternal::class)
    private val logger: Logger = getKoin().scopeRegistry.rootScope.get(Logger::class)
    /**
     * Bound to the "saved" lineup, so deleteItems can remove stories from the same list the
     * fragment shows.
     */
    private val continuousStoryViewModel: ContinuousStoryViewModel by viewModels {
        continuousStoryViewModelFactory.create(
            AggregateRequest.Builder().lineupSlug("saved").build(),
            3
        )
    }

    /**
     * Throws if the arguments are missing or lack "feature_name", so the fragment must be created
     * with createArgs.
     */
    private val featureName: FeatureName get() = requireArguments().getParcelable("feature_name")!!
    private val binding: FragmentSavedBinding get() = _binding!!

    companion object {
        /**
         * The deeplink name is put only when it is non-null. For example, createArgs(name) leaves
         * the key out and setupTracking returns early, while createArgs(name, deeplinkFeatureName
         * = d) sets the key and tracking uses d.
         */
        @JvmStatic
        fun createArgs(
            featureName: FeatureName,
            title: String? = null,
            deeplinkFeatureName: FeatureName? = null
        ) = bundleOf(
            FEATURE_NAME to featureName,
            PAGE_TITLE to title
        ).apply { deeplinkFeatureName?.let { putParcelable(FEATURE_NAME_DEEPLINK, it) } }

        private const val FEATURE_NAME = "feature_name"
        private const val PAGE_TITLE = "PAGE_TITLE"
        private const val FEATURE_NAME_DEEPLINK = "feature_name_deeplink"
        /**
         * The same id is used to add the item, to remove it, and to match it in
         * onOptionsItemSelected.
         */
        private const val EDIT_MENU_ID = 1
        private const val MENU_ITEM_ORDER = 196608
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = FragmentSavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseContentNavigator.initialize(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the deep-link fields are already set when
        // trackScreenLoaded is called.
        setupTracking()
        // Without this flag, onCreateOptionsMenu is never called and editMenu stays null.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        observeViewModel()
        viewModel.trackScreenLoaded()
    }

    override fun onDestroyView() {
        // Ends any open action mode while the binding is still valid.
        editMode.finish()
        // Detaching the adapter stops it holding the destroyed list view.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
        logger.d(TAG, "SavedFragment onDestroyView called")
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.d(TAG, "SavedFragment onDestroy called")
    }

    private fun setUpRecyclerView() {
        val decoration = LinearMarginedItemDecoration(
            resources.getDimension(R.dimen.saved_list_gap).toInt()
        )
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(decoration)
            // Avoids change animations when a list update only changes an item's contents.
            recyclerView.itemAnimator = NoChangeAnimationsDefaultItemAnimator()
        }
    }

    private fun observeViewModel() {
        // The collector runs in the view's lifecycle scope, so it is cancelled in onDestroyView
        // and does not touch a cleared binding.
        viewModel.viewState.onEach { state ->
            adapter.submitList(state.items)
            setEditMenuVisibility(state.showEditMenu)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        scrollViewModel.scrollToTopEvents().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                scrollToTop()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (showEditMenuItem) {
            addMenuItem(menu)
        }
        editMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        EDIT_MENU_ID -> {
            (requireActivity() as AppCompatActivity).startSupportActionMode(editMode)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Header rows and selectable saved rows each have their own view and diff delegate. The
     * fragment is both the deleter and the selection callback.
     */
    private fun createAdapter(lastUpdateSetter: RelativeTime) = SavedAdapter(
        itemDeleter = this,
        adapterDelegator = AdapterDelegator(
            listOf(
                HeaderItemAdapterDelegate(),
                SelectableSavedItemAdapterDelegate(
                    lastUpdateSetter = lastUpdateSetter,
                    selectableCallbacks = this
                )
            )
        ),
        diffCallbackDelegator = ItemDiffCallbackDelegator(
            listOf(
                HeaderItemDiffCallbackDelegate(),
                SelectableSavedItemDiffCallbackDelegate()
            )
        )
    )

    override fun deleteItems(ids: List<String>) {
        // The same ids are unsaved and then removed from the continuous-story list, which keeps
        // the two lists in step.
        viewModel.unsave(ids)
        continuousStoryViewModel.deleteStories(ids, "saved")
    }

    override fun toggleSelection(position: Int) {
        // Forwards the adapter position unchanged; the adapter owns the selection state.
        adapter.toggleSelectableState(position)
    }

    override fun onItemClicked(savedItem: SavedItem) {
        // Uses the same "saved" lineup request as continuousStoryViewModel.
        baseContentNavigator.navigate(
            savedItem,
            featureName,
            aggregateRequest = AggregateRequest.Builder().lineupSlug("saved").build()
        )
    }

    private fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun setEditMenuVisibility(showEditMenu: Boolean) {
        // Removing before adding keeps at most one edit item in the menu. Until
        // onCreateOptionsMenu runs, editMenu is null and nothing changes; that method then adds
        // the item only if the last state allowed it.
        showEditMenuItem = showEditMenu
        editMenu?.removeItem(EDIT_MENU_ID)
        if (showEditMenu) {
            addMenuItem(editMenu)
        }
    }

    private fun setupTracking() {
        // Deeplink tracking is set only when the arguments contain that key, which createArgs puts
        // only for an open from a notification.
        if (arguments == null || !requireArguments().containsKey(FEATURE_NAME_DEEPLINK)) return
        // API 33 and later use the typed getParcelable, and older versions fall back to the
        // untyped call.
        viewModel.deeplinkFeatureName = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(FEATURE_NAME_DEEPLINK, FeatureName::class.java)
            } else {
                arguments?.getParcelable(FEATURE_NAME_DEEPLINK)
            }
        )
        viewModel.isFromNotification = true
    }

    private fun addMenuItem(menu: Menu?) {
        // With a null menu, the safe calls skip the whole chain, so no item, icon or action flag
        // is set.
        menu?.add(
            Menu.NONE,
            EDIT_MENU_ID,
            MENU_ITEM_ORDER,
            getString(R.string.edit_saved_articles)
        )
            ?.setIcon(R.drawable.ic_edit_saved)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }
}
