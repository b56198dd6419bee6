/*
 * A fragment that shows a refreshable, paged lineup of mixed cards (stories, content packages,
 * context cards, ads, live radio and cards from injected factories) in a staggered grid. Settings
 * are read from an arguments bundle built by the nested ArgsBuilder. The view model factories use
 * those settings, and the adapter is assembled from per-type delegates. After onViewCreated,
 * LiveData observers tied to the view lifecycle drive the adapter, the spinner, the error screens,
 * scrolling and toasts. Card clicks come back through the callback interfaces and go to the
 * navigator or the host's NavDetailsHandler. Saving a story removes the item animator, and the
 * next list change puts it back.
 */
package ca.cyletra.android.lineup

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.contentpackage.ContentPackageDelegator
import ca.cyletra.android.contentpackage.ContentPackageView
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.viewmodel.SaveTogglingViewModel
import ca.cyletra.android.databinding.FragmentLineup2Binding
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.Header
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.news.refresh.local.LocalViewModel
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.FastScrollingStaggeredGridLayoutManager
import ca.cyletra.android.ui.ItemDiffCallbackDelegator
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.ui.StaggeredMarginItemDecoration
import ca.cyletra.android.ui.isTablet
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.android.utils.TAG
import ca.cyletra.core.BaseContent
import ca.cyletra.logging.Logger

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * All collaborators arrive through the constructor, so the fragment has to be created by a factory
 * that can supply them. The layout id given to Fragment is not what gets shown, because
 * onCreateView inflates the view binding itself.
 */
open class LineupFragment2(
	private val lineupVmFactoryFactory: LineupViewModel.VmFactoryFactory,
	private val continuousStoryViewModelFactory: ContinuousStoryViewModel.ContinuousStoryViewModelFactory,
	private val togglingVmFactory: SaveTogglingViewModel.Factory,
	private val scrollVmFactory: ScrollViewModel.Factory,
	private val baseContentNavigator: BaseContentNavigator,
	private val requestCreator: AggregateRequestCreator,
	private val lineupItemCardBinder: LineupItemCardBinder,
	private val contextCardItemCardBinder: ContextCardItemCardBinder,
	private val lineupItemDiffCallback: LineupItemDiffCallback,
	private val adProvider: AdProvider,
	private val errorScreenFactory: ErrorScreenFactory,
	private val contentPackageViewFactory: ContentPackageView.Factory,
	private val phoneStyleLineupConfiguration: PhoneStyleLineupConfiguration,
	private val adapterDelegateFactories: List<NavDetailsHandlingAdapterDelegateFactory<Any>>,
) : Fragment(R.layout.fragment_lineup2),
    SwipeRefreshLayout.OnRefreshListener, LineupItemCallbacks, ContentPackageDelegator {

	companion object {
		/**
		 * A fixed threshold for the continuous-story view model, separate from the per-instance
		 * pagination_threshold argument, whose default is 5.
		 */
		const val PAGINATION_THRESHOLD_NO = 3
		private const val TAG = "LineupFragment2"
	}

	/**
	 * Non-null only between onCreateView and onDestroyView, so every use goes through binding?.
	 * and does nothing once the view is gone.
	 */
	private var _binding: FragmentLineup2Binding? = null
	protected val binding: FragmentLineup2Binding?
		get() = _binding

	/**
	 * Set in onAttach by casting the host context, so the host must implement NavDetailsHandler or
	 * attaching throws ClassCastException. createAdapter reads it, so the adapter must not be
	 * built before attach.
	 */
	private lateinit var navDetailsHandler: NavDetailsHandler

	/**
	 * The factory lambda runs only when no retained instance exists. It reads the arguments at
	 * that moment, so the request, threshold, tracking, feature name and header passed to the view
	 * model come from the bundle.
	 */
	private val lineupViewModel: LineupViewModel by viewModels {
		lineupVmFactoryFactory.create(
			aggregateRequest = initialAggregateRequest,
			paginationThreshold = paginationThreshold,
			tracking = tracking,
            featureName = featureName,
			header = header
		)
	}

	private val togglingViewModel: SaveTogglingViewModel by viewModels {
		togglingVmFactory
	}

	/**
	 * Scoped to the activity, so every lineup fragment in the same activity shares its
	 * scroll-to-top events; the filter in observeLiveData picks which one reacts.
	 */
	private val scrollViewModel: ScrollViewModel by activityViewModels {
		scrollVmFactory
	}

	private val continuousStoryViewModel: ContinuousStoryViewModel by viewModels {
		continuousStoryViewModelFactory.create(initialAggregateRequest, PAGINATION_THRESHOLD_NO)
	}

	private val localViewModel : LocalViewModel by sharedViewModel()

	private val logger: Logger = get()
	private val playerManager: PlayerManager = get()

	/**
	 * Lives on the fragment, not the view, so the same adapter and its list are reattached when
	 * the view is recreated.
	 */
	private val adapter: LineupAdapter by lazy { createAdapter() }

	/**
	 * These getters read the bundle on every access; the !! ones throw if the key is missing. A
	 * bundle from ArgsBuilder always fills them, because build substitutes defaults for the
	 * strings and the constructor makes the request and feature name non-null.
	 */
	private val pageTitle: String
		get() = requireArguments().getString("PAGE_TITLE")!!

	private val forceCompactMode: Boolean
		get() = requireArguments().getBoolean("force_compact_mode")

	private val hideCategoryLabels: Boolean
		get() = requireArguments().getBoolean("hide_category_labels")

	private val hideSaveButton: Boolean
		get() = requireArguments().getBoolean("hide_save_button")

	private val offlineScreenName: String
		get() = requireArguments().getString("offline_screen_name")!!

	private val noResultsScreenName: String
		get() = requireArguments().getString("no_results_screen_name")!!

	private val initialAggregateRequest: AggregateRequest
		get() = requireArguments().getParcelable("aggregate_request")!!

	private val tracking: Tracking?
		get() = requireArguments().getParcelable("tracking_object")

	private val featureName: FeatureName
		get() = requireArguments().getParcelable("feature_name")!!

	/**
	 * getInt yields 0 when the key is absent; ArgsBuilder turns an unset or 0 threshold into 5.
	 */
	private val paginationThreshold: Int
		get() = requireArguments().getInt("pagination_threshold")

	private val header: Header?
		get() = requireArguments().getParcelable("HEADER")

	private val backgroundHeader: Background?
		get() = requireArguments().getParcelable("background_header")

	private val isSearchMode: Boolean
		get() = requireArguments().getBoolean("search_mode_enabled")

	/**
	 * Kept as a field so it can be reinstalled after onSaveClicked sets the recycler's animator to
	 * null.
	 */
	private val itemAnimator = DefaultItemAnimator()

	/**
	 * Holds the last shown toast so the next one can cancel it.
	 */
	private var toast: Toast? = null

	// Refreshes the staggered item decorations once scrolling settles
	private val decorationScrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				recyclerView.invalidateItemDecorations()
			}
		}
	}

	/**
	 * Built once per fragment from the configured screen names and added to the container in
	 * setUpViews.
	 */
	private val offlineScreen : ErrorScreen by lazy { errorScreenFactory.create(offlineScreenName) }
	private val noResultsScreen : ErrorScreen by lazy { errorScreenFactory.create(noResultsScreenName) }

    private val olympicsRepository: OlympicsRepository = get()
    private val backgroundSetter: BackgroundSetter = get()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentLineup2Binding.inflate(inflater, container, false)
		return binding?.root
	}

	/**
	 * The card binders get this fragment as their callback target, and the navigator is tied to
	 * the host activity before any view or adapter exists.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		baseContentNavigator.initialize(this.requireActivity())
		lineupItemCardBinder.setLineupItemCallbacks(this)
        contextCardItemCardBinder.setCallback(this)
		navDetailsHandler = context as NavDetailsHandler
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setUpViews()
		observeLiveData()
	}

	/**
	 * The error screens are added before the list is set up, and the layout manager is set before
	 * the adapter.
	 */
	private fun setUpViews() {
		binding?.run {

			offlineScreen.addTo(errorScreenContainer)
			noResultsScreen.addTo(errorScreenContainer)
			swipeRefreshLayout.apply {
				setColorSchemeResources(R.color.colorPrimary)
				setOnRefreshListener(this@LineupFragment2)
			}

	        // A custom background header is applied to the default background image. Without one,
	        // the Olympics background layout is shown or hidden by the repository flag.
	        backgroundHeader?.run {
	            setBackground(this, defaultBackgroundLayout.bgImage)
	        } ?: run {
	            if(olympicsRepository.isOlympicsExperienceEnabled()){
	                defaultBackgroundLayout.olympicsBackgroundLayout.visibility = View.VISIBLE
	            } else {
	                defaultBackgroundLayout.olympicsBackgroundLayout.visibility = View.GONE
	            }
	        }

			setLayoutManager(resources.configuration)
			recyclerView.apply {
				addOnScrollListener(decorationScrollListener)
				val gap = resources.getDimension(R.dimen.lineup_decoration_gap).toInt()
				// The decoration's second argument is the inverse of the Olympics flag, so it is
				// true only when that experience is off.
				addItemDecoration(StaggeredMarginItemDecoration(gap, !olympicsRepository.isOlympicsExperienceEnabled()))
				itemAnimator = this@LineupFragment2.itemAnimator
				adapter = this@LineupFragment2.adapter
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Tracking fires on every resume, including a return from another screen.
		lineupViewModel.track()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Only the span count changes here. The decorations are invalidated because margins
		// computed for the old column count would stay otherwise.
		setLayoutManager(newConfig)
		binding?.recyclerView?.invalidateItemDecorations()
	}

	private fun setLayoutManager(configuration: Configuration) {
		binding?.run {
			val currentLayoutManager = recyclerView.layoutManager
	        // Tablets in phone-style layout take the count from the configuration; every other
	        // case uses the resource integer. An existing grid manager is reused with the new span
	        // count, and a new one is created only when none is set yet.
	        val spanCount = if (requireContext().isTablet() && lineupViewModel.isPhoneStyleLayout) {
	            phoneStyleLineupConfiguration.getSpanCount(configuration)
	        }else {
	            resources.getInteger(R.integer.lineup_span_count)
	        }
	        if (currentLayoutManager is FastScrollingStaggeredGridLayoutManager) {
	            currentLayoutManager.spanCount = spanCount
	        } else {
	            binding!!.recyclerView.layoutManager = FastScrollingStaggeredGridLayoutManager(spanCount)
	        }
		}
	}

	/**
	 * Every observer is bound to viewLifecycleOwner, so it is removed with the view. One-shot
	 * events are unwrapped with getContentIfNotHandled and ignored when it gives null.
	 */
	private fun observeLiveData() = lineupViewModel.run {
		lineupContent.observe(viewLifecycleOwner) { adapter.submitList(it) }
		compactModeToggled().observe(viewLifecycleOwner) {
			it.getContentIfNotHandled()?.run {
				// A full rebind is needed because the card delegate reads isCompactMode through a
				// lambda at bind time.
				adapter.notifyDataSetChanged()
			}
		}
		phoneStyleLayoutToggled().observe(viewLifecycleOwner) {
			it.getContentIfNotHandled()?.run {
				setLayoutManager(resources.configuration)
				binding?.recyclerView?.invalidateItemDecorations()
			}
		}
		showLoading.observe(viewLifecycleOwner) { binding?.swipeRefreshLayout?.isRefreshing = it }
		// Each error screen is shown only when its flag is true and the adapter is empty. An
		// offline signal with items already listed keeps the list and hides the screen. The
		// emptiness check runs only when the flag emits.
		offlineScreenVisibility.observe(viewLifecycleOwner) { offlineScreen.isVisible = it && isAdapterEmpty() }
		noResultsScreenVisibility.observe(viewLifecycleOwner) { noResultsScreen.isVisible = it && isAdapterEmpty() }
		networkViewState.observe(viewLifecycleOwner) { binding?.networkConnectivityView?.handleState(it) }
		scrollToTop().observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.run { this@LineupFragment2.scrollToTop() } }
		refresh().observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.run { this@LineupFragment2.onRefresh() } }
		storySaveToggled().observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { (item, isSaved) -> onSaveClicked(item, isSaved) } }
		togglingViewModel.toggleResultMessage().observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.run { toast(this) } }

		scrollViewModel.scrollToTopEvents().observe(viewLifecycleOwner) {
			// A fragment that is hidden or not resumed never unwraps the event, so it stays
			// unhandled for the fragment on screen.
			if(isResumed && isVisible) {
				it.getContentIfNotHandled()?.run { this@LineupFragment2.scrollToTop() }
			}
		}
	}

	private fun isAdapterEmpty() = adapter.itemCount == 0

	/**
	 * Reached from swipe-to-refresh, the refresh menu item and the view model's refresh event. It
	 * always reloads from the original request in the arguments, not from any paged request.
	 */
	override fun onRefresh() {
		lineupViewModel.refresh(initialAggregateRequest)
	}

	private fun scrollToTop() {
		binding?.recyclerView?.smoothScrollToPosition(0)
	}

	/**
	 * Delegates are consulted in the listed order, and those from adapterDelegateFactories are
	 * appended after the built-in ones. Lambdas such as isCompactMode and lineupSlug read the view
	 * model at bind time, not at construction. The live-radio delegate casts the context to
	 * MainActivity2 and LifecycleOwner, so it relies on that host. The diff delegates cover lineup
	 * items, context cards, ads and live radio.
	 */
	@VisibleForTesting()
	internal fun createAdapter() = LineupAdapter(
		// AdapterDelegator
		AdapterDelegator(
			listOf(
				LineupCardAdapterDelegate(
					lineupItemCardBinder = lineupItemCardBinder,
					forceCompactMode = forceCompactMode,
					hideCategoryLabels = hideCategoryLabels,
					hideSaveButton = hideSaveButton,
					isCompactMode = { lineupViewModel.isCompactMode },
					lineupSlug = { lineupViewModel.getLineupSlug().orEmpty() },
					aggregateRequest = { lineupViewModel.aggregateRequest },
					header = { lineupViewModel.header },
					toggleContentLineupItem = lineupViewModel::toggleContent,
					toggleSaveLineupItem = lineupViewModel::toggleStorySave,
					trackOnCategoryClick = lineupViewModel::track,
					trackLongPress = lineupViewModel::trackLongPress
				),
				ContentPackageAdapterDelegate(
					this,
					featureName,
					contentPackageViewFactory,
					navDetailsHandler,
					lineupViewModel.aggregateRequest
				),
				CompactContextCardAdapterDelegate(
					contextCardItemCardBinder = contextCardItemCardBinder,
					featureName = featureName
				),
				CustomLineupCardAdapterDelegate(
					featureName = featureName,
					clickListener = {
						it?.run {
							// Context-card details are tracked; a single lineup comes as lineup
							// details. Both are navigated.
							if (this is ContextCardNavDetails) {
								// Context-card details carry their own tracking and feature name,
								// which are reported before the shared navigation call.
								lineupViewModel.track(this.arguments.tracking, this.arguments.featureName)
							}
							navDetailsHandler.handleNavDetails(this)
						}
					},
					trackLongPress = lineupViewModel::trackLongPress
				),
                FullLineupContextCardAdapterDelegate(
                    featureName = featureName,
                    contextCardItemCardBinder = contextCardItemCardBinder
                ),
				LineupAdAdapterDelegate(
					owner = AdsLifecycleManager(lifecycle = lifecycle),
					adProvider = adProvider,
					tugboatPrefs = olympicsRepository,
					headerTitle = header?.title
				),
				LiveRadioAdapterDelegate(
					primaryButtonClick = { (context as MainActivity2).playMediaItem()},
					localViewModel = localViewModel,
					lifecycleOwner = context as LifecycleOwner,
					playerManager = playerManager
				)
			) + adapterDelegateFactories.map { it.create(navDetailsHandler) }
		),
		// ItemDiffCallbackDelegator
		ItemDiffCallbackDelegator(
			listOf(
				// LineupItemDiffCallbackDelegate
				LineupItemDiffCallbackDelegate(lineupItemDiffCallback),
				// ContextCardDiffCallbackDelegate
				ContextCardDiffCallbackDelegate(),
				// LineupAdDiffCallbackDelegate
				LineupAdDiffCallbackDelegate(),
				// LiveRadioDiffCallbackDelegate
				LiveRadioDiffCallbackDelegate()
			)
		),
		onItemBound = lineupViewModel::onItemBound,
		onListCurrentListChanged = ::onListChanged,
		hasCustomBackground = backgroundHeader != null
	)

	override fun onContextCardPrimaryClicked(contextCardNavDetails: NavDetails) {
		navDetailsHandler.handleNavDetails(contextCardNavDetails)
	}

	/**
	 * Dismissal is left to the view model; the card disappears only if the list it publishes
	 * changes.
	 */
	override fun onContextCardDismissClicked(id: String) {
		lineupViewModel.contextCardDismissClicked(id)
	}

	// On any list change, attach the item animator and scroll the list to the top
	@VisibleForTesting()
	internal fun onListChanged() {
		attachItemAnimator()
		lineupViewModel.scrollToTopAfterRefresh()
	}
	/**
	 * The animator is reinstalled only when it is missing, which happens after onSaveClicked
	 * cleared it. Setting it is posted to the view's message queue rather than done inside the
	 * list callback. With no binding, an error is logged instead.
	 */
	private fun attachItemAnimator() = binding?.run {
		if (recyclerView.itemAnimator == null) {
			recyclerView.post {
                recyclerView.itemAnimator = itemAnimator
            }
		}
	} ?: logger.e(this.TAG, "binding is null")

	override fun onLineupItemClicked(
			lineupItem: LineupItem,
			sectionTitle: String?,
			aggregateRequest: AggregateRequest?
	) {
		// The page is taken from the clicked item, so the next screen continues from the page that
		// item was loaded on. For example, a request for page 1 and an item from page 3 navigates
		// with page 3. A null request stays null.
		val request = aggregateRequest?.copy(page = lineupItem.aggregateItem.page)
		baseContentNavigator.navigate(
				baseContent = lineupItem,
				nextFeatureName = featureName,
				categoryPageTitle = sectionTitle,
				aggregateRequest = request)
	}

	override fun onContentNotAvailable() = toast(R.string.error_404_not_found)

	override fun onCategoryLabelClicked(lineupItem: LineupItem, sectionTitle: String?) {
		// The item must have both a category name and category tracking or this throws. The new
		// lineup's feature name is the current one with "card" and then "label" appended, and the
		// search-mode flag carries over.
		val categoryName = lineupItem.categoryName!!
		val navDetails = LineupNavDetails(
			title = categoryName,
			tracking = lineupItem.categoryTracking!!,
			aggregateRequest = requestCreator.fromLineupItemToCategory(lineupItem),
			featureName = featureName.append("card").append("label"),
			isSearchMode = isSearchMode
		)
		navDetailsHandler.handleNavDetails(navDetails)
	}

	/**
	 * A null baseContent cannot be navigated, so only the generic error toast is shown.
	 */
	override fun onClick(baseContent: BaseContent?, nextFeatureName: FeatureName, lineupItem: LineupItem, aggregateRequest: AggregateRequest?) {
		baseContent?.let {
			baseContentNavigator.navigate(
					baseContent = it,
					nextFeatureName = nextFeatureName,
					aggregateRequest = aggregateRequest?.copy(page = lineupItem.aggregateItem.page))
		} ?: run {
			toast(R.string.error_generic)
		}
	}

	override fun onSaveClicked(lineupItem: LineupItem, isSaved: Boolean) {
		// The animator is removed first so the rebind after saving does not animate. onListChanged
		// reinstalls it after the next list update. The item must have a sourceId, and both the
		// toggling and continuous-story view models get the change.
		binding?.recyclerView?.itemAnimator = null
		togglingViewModel.toggleContent(lineupItem)
		val storyId = lineupItem.sourceId!!
		continuousStoryViewModel.saveStory(
			storyId = storyId,
			storyType = lineupItem.type,
			embedTypes = lineupItem.embedTypes,
			isSaved = isSaved
		)
	}

	private fun toast(@StringRes messageResId: Int) {
		toast(getString(messageResId))
	}

	private fun toast(message: String) {
		// Cancelling the previous toast makes rapid messages replace each other instead of
		// queueing up.
		toast?.cancel()
		toast = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG)
		toast?.show()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// The inflated menu supplies the refresh item that onOptionsItemSelected handles.
		inflater.inflate(R.menu.refresh, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.refresh -> {
				onRefresh()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding here keeps views from being referenced after the view is destroyed,
		// while the adapter and view models survive.
		_binding = null
		logger.d(this.TAG, "LineupFragment2 onDestroyView")
	}

	override fun onDestroy() {
		super.onDestroy()
		logger.d(this.TAG, "LineupFragment2 onDestroy")
	}

    /**
     * Matches the type string exactly. Only "Color" and "Image" change the view; any other type
     * leaves the image view as it is.
     */
    private fun setBackground(backgroundImage: Background, backgroundImageView: ImageView) {
        when (backgroundImage.type) {
            "Color" -> {
                backgroundSetter.setBackgroundColor(backgroundImageView, backgroundImage)
            }
            "Image" -> {
                backgroundSetter.setBackgroundImage(backgroundImageView, backgroundImage)
            }
            else -> {

            }
        }
    }

    /**
     * Produces the bundle that the fragment's getters read, so its keys must match theirs exactly.
     * The request and feature name are required; everything else is optional.
     */
    class ArgsBuilder(
        private val aggregateRequest: AggregateRequest,
        private val featureName: FeatureName,
        private val backgroundHeader: Background? = null
    ) {
        /**
         * Unset options stay null, and build replaces them with defaults.
         */
        private var pageTitle: String? = null
        private var tracking: Tracking? = null
        private var paginationThreshold: Int? = null
        private var forceCompactMode: Boolean? = null
        private var hideCategoryLabels: Boolean? = null
        private var hideSaveButton: Boolean? = null
        private var noResultsScreenName: String? = null
        private var offlineScreenName: String? = null
        private var isSearchMode: Boolean? = null
        private var header: Header? = null

        fun pageTitle(pageTitle: String?) = apply { this.pageTitle = pageTitle }
        fun tracking(tracking: Tracking?) = apply { this.tracking = tracking }
        fun paginationThreshold(paginationThreshold: Int?) =
            apply { this.paginationThreshold = paginationThreshold }

        fun forceCompactMode(forceCompactMode: Boolean?) =
            apply { this.forceCompactMode = forceCompactMode }

        fun hideCategoryLabels(hideCategoryLabels: Boolean?) =
            apply { this.hideCategoryLabels = hideCategoryLabels }

        fun hideSaveButton(hideSaveButton: Boolean?) =
            apply { this.hideSaveButton = hideSaveButton }

        fun offlineScreenName(offlineScreenName: String?) =
            apply { this.offlineScreenName = offlineScreenName }

        fun noResultsScreenName(noResultsScreenName: String?) =
            apply { this.noResultsScreenName = noResultsScreenName }

        fun isSearchMode(isSearchMode: Boolean) = apply { this.isSearchMode = isSearchMode }
        fun addLineupHeader(lineupHeader: Header?) = apply { this.header = lineupHeader }

        /**
         * Nullable objects (the background header, tracking and header) are stored even when null
         * and read back as null. The threshold defaults to 5 when it is unset or 0: a threshold of
         * 0 becomes 5, and 12 stays 12.
         */
        fun build() = bundleOf(
            "PAGE_TITLE" to (pageTitle ?: ""),
            "force_compact_mode" to (forceCompactMode ?: false),
            "hide_category_labels" to (hideCategoryLabels ?: false),
            "hide_save_button" to (hideSaveButton ?: false),
            "offline_screen_name" to (offlineScreenName ?: "offline_articles_error_screen"),
            "no_results_screen_name" to (noResultsScreenName ?: "no_results_error_screen"),
            "aggregate_request" to aggregateRequest,
            "background_header" to backgroundHeader,
            "tracking_object" to tracking,
            "feature_name" to featureName,
            "pagination_threshold" to (paginationThreshold?.takeIf { it != 0 } ?: 5),
            "search_mode_enabled" to (isSearchMode ?: false),
            "HEADER" to header
        )
    }
}
