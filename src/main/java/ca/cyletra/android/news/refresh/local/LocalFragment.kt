/*
 * Shows the user's followed regions as a tab pager with one page per region, or an empty-state
 * view with a button for picking regions when none are followed. Tracking names come from the
 * fragment arguments and go into a view model shared with the activity. Followed regions are
 * collected twice: once for the whole fragment life to reset the view model's cached regions, and
 * once per start to rebuild the pages. A non-empty live-show list makes the view model update its
 * media item. Each media item then goes to the hosting MainActivity2.
 */
package ca.cyletra.android.news.refresh.local

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import ca.cyletra.aggregate.Category
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.news.refresh.local.util.JobLifecycleObserver
import ca.cyletra.android.news.refresh.local.util.JobLifecycleOwner
import ca.cyletra.android.news.refresh.local.util.launchUntilStopped
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.utils.ErrorUtils
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.showMessage
import ca.cyletra.android.utils.visible
import ca.cyletra.core.Failure
import ca.cyletra.core.Success
import ca.cyletra.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LocalFragment : TabPagerFragment(), JobLifecycleOwner {
    /**
     * setupJobObserver runs in onCreate, so the observer is wired before onStart calls
     * launchUntilStopped.
     */
    override val jobLifecycleObserver = JobLifecycleObserver()

    /**
     * Both dependencies are resolved from Koin when the fragment instance is constructed, not at
     * attach.
     */
    private val onLocalNavigatedTo: OnLocalNavigatedTo = getKoin().get()

    private val logger: Logger = getKoin().get()

    /**
     * sharedViewModel scopes the view model to the activity, so region index, cached regions and
     * feature names outlive this fragment's views.
     */
    internal val viewModel: LocalViewModel by sharedViewModel()
    private lateinit var navDetailsHandler: NavDetailsHandler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement NavDetailsHandler throws ClassCastException here, and the
        // lateinit field stays unset until this runs.
        navDetailsHandler = context as NavDetailsHandler
    }

    private fun setupTracking() {
        // This is null when there are no arguments or the key is absent.
        viewModel.baseFeatureName = arguments?.getParcelable("feature_name")
        arguments?.let { bundle ->
            if (bundle.containsKey("feature_name_deeplink")) {
                // API 33 and above use the typed lookup; older versions fall back to the untyped
                // call.
                viewModel.deeplinkFeatureName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable("feature_name_deeplink", FeatureName::class.java)
                } else {
                    arguments?.getParcelable("feature_name_deeplink")
                }
                viewModel.isFromNotification = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setupJobObserver()
        setupTracking()

        // This collector uses the fragment's lifecycleScope, so the cache keeps being reset while
        // the fragment is stopped, until it is destroyed.
        lifecycleScope.launch {
            viewModel.getFollowedRegionsFlow().collect { regions ->
                if (regions is Success) {
                    viewModel.resetCachedRegions(regions.value)
                }

                if (regions is Failure) {
                    showError(regions.error)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.local, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_manage_my_regions -> {
                showRegionSelector()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including after returning from the back stack.
        onLocalNavigatedTo.sideEffect()
        viewModel.fetchLiveShows()
        observeLiveShows()
        observeMediaItem()
    }

    override fun onStart() {
        super.onStart()
        // The count reflects the pages the pager holds before this start's collector rebuilds
        // them.
        viewModel.notifyVisibleRegionCount(getPageCount())
        // A collector is launched on every start and cancelled at the next stop, so each start
        // shows the current followed regions once the view exists.
        launchUntilStopped { reactToRegionChange() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.d(TAG, "LocalFragment onDestroyView called")
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.d(TAG, "LocalFragment onDestroy called")
    }

    override fun onPageChange(position: Int) {
        super.onPageChange(position)
        // The stored index is what updateMediaItem reads on the next line.
        viewModel.selectedRegionIndex = position
        viewModel.checkAndTrackScreen(false, position, null)
        viewModel.updateMediaItem()
    }

    private fun observeMediaItem() {
        viewModel.mediaItem.observe(viewLifecycleOwner) { item: MediaItem? ->
            item?.let {
                // This is launched in the fragment scope, not the view scope, so it finishes even
                // if the view is destroyed meanwhile.
                lifecycleScope.launch {
                    // Result is not used; the item itself is handed to the activity
                    viewModel.getSasSessionId(item)
                    (activity as MainActivity2).setLiveRadioMediaItem(item)
                    // newStream is read after setLiveRadioMediaItem, so it reflects the activity's
                    // state after receiving the item.
                    viewModel.setIsNewStream((activity as MainActivity2).newStream)
                }
            }
        }
    }

    private fun observeLiveShows(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older list when a newer one arrives, and an
            // empty list leaves the media item untouched.
            viewModel.getLiveShows().collectLatest {
                if (it.isNotEmpty()) {
                    viewModel.updateMediaItem()
                }
            }
        }
    }

    private suspend fun reactToRegionChange() {
        // This collector lives in lifecycleScope, which outlasts the view, so emissions that
        // arrive while no view exists are dropped rather than touching the views.
        viewModel.getFollowedRegionsFlow().collect { regions ->
            if (view == null) return@collect

            if (regions is Success) {
                showFollowedRegions(regions.value)
            }

            if (regions is Failure) {
                showError(regions.error)
            }
        }
    }

    internal fun showError(error: Throwable) {
        // The message comes from a fixed key, so every failure shows the same text.
        val message = ErrorUtils.getErrorMessage("error_generic")
        showMessage(message)
    }

    private fun showRegionSelector() {
        navDetailsHandler.handleNavDetails(UserSettingNavDetails(UserSetting.CATEGORIES))
    }

    private fun showFollowedRegions(regions: List<Category>) {
        // The empty case is tracked with true and returns before the pager views are shown.
        if (regions.isEmpty()) {
            viewModel.checkAndTrackScreen(true, null, null)
            showNoRegions()
            return
        }
        requireView().findViewById<View>(R.id.noRegionView).gone()
        requireView().findViewById<View>(R.id.tabLayout).visible()
        requireView().findViewById<View>(R.id.viewPager).visible()
        // The lambda's it is the Category. For example, a region with id 5 becomes Page(5L, name),
        // whose RegionFragment is built only when the factory is invoked.
        val pages = regions.map {
            Page(it.id.toLong(), it.name) { RegionFragment.create(it) }
        }
        showPages(pages)
    }

    private fun showNoRegions() {
        requireView().findViewById<View>(R.id.noRegionView).visible()
        requireView().findViewById<View>(R.id.tabLayout).gone()
        requireView().findViewById<View>(R.id.viewPager).gone()
        // The listener is set again on each empty-state display and replaces the previous one.
        requireView().findViewById<View>(R.id.selectRegionsButton).setOnClickListener { showRegionSelector() }
    }

    companion object {

        @JvmStatic
        fun create(args: Bundle): LocalFragment {
            // Arguments are attached before the fragment is added, so setupTracking in onCreate
            // can read them.
            val localFragment = LocalFragment()
            localFragment.arguments = args
            return localFragment
        }
    }
}
