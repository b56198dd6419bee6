/*
 * Loads and pages a lineup screen and exposes its state as LiveData. requestLineupContent collects
 * the repository flow for one AggregateRequest, passes each list through the intersperser and
 * writes the result into the private lineupContentResource. Content, loading, offline, no-results
 * and connectivity state are all derived from that resource plus networkLiveData, so observers
 * never trigger loads themselves. Init, paging, retry, refresh and context-card dismissal all go
 * through requestLineupContent, which cancels the previous job so only one load runs at a time.
 * Theme-repository change flows become one-shot events.
 */
package ca.cyletra.android.lineup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.model.Header
import ca.cyletra.android.network.NetworkConnectivityView
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.android.utils.DebouncingUpdater
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.core.Event
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LineupViewModel(
    aggregateRequest: AggregateRequest,
    private val paginationThreshold: Int,
    private val tracking: Tracking?,
    private val cbcTracking: CbcTrackingWrapper,
    private val featureName: FeatureName,
    private val logger: Logger,
    private val lineupRepository: LineupRepository,
    private val customizedThemeRepository: CustomizedThemeRepository,
    private val remoteAppConfigRepository: RemoteAppConfigRepository,
    private val networkLiveData: LiveData<Boolean>,
    private val intersperser: LineupContentIntersperser,
    private val debouncingUpdater: DebouncingUpdater,
    private val ioContext: CoroutineContext,
    private val olympicsRepository: OlympicsRepository,
    private val cbcSharedPreferences: CbcSharedPreferencesDelegate,
    val header: Header?
) : ViewModel() {

    /**
     * Set by refresh(request) and cleared by scrollToTopAfterRefresh, so the scroll-to-top event
     * fires once per user refresh and not after pagination, retry or dismissal.
     */
    private var didRefresh: Boolean = false
    /**
     * The load started by the latest requestLineupContent call; it is cancelled before a new one
     * is launched.
     */
    private var job: Job? = null

    var aggregateRequest: AggregateRequest = aggregateRequest
        private set
    private val compactModeToggled = MutableLiveData<Event<Unit>>()
    private val phoneStyleLayoutToggled = MutableLiveData<Event<Unit>>()
    /**
     * Every derived LiveData below reads from this resource, so all screen state changes by
     * writing it.
     */
    private val lineupContentResource = MutableLiveData<Resource<List<Any>>>()
    val lineupContent: LiveData<List<Any>>

    val networkViewState: LiveData<NetworkConnectivityView.State>
    val showLoading: LiveData<Boolean>
    private val noResults: LiveData<Boolean>
    val offlineScreenVisibility: LiveData<Boolean>
    val noResultsScreenVisibility: LiveData<Boolean>
    private val scrollToTop = MutableLiveData<Event<Unit>>()
    fun compactModeToggled(): LiveData<Event<Unit>> = compactModeToggled

    fun phoneStyleLayoutToggled(): LiveData<Event<Unit>> = phoneStyleLayoutToggled

    fun scrollToTop(): LiveData<Event<Unit>> = scrollToTop

    fun refresh(): LiveData<Event<Unit>> = debouncingUpdater as LiveData<Event<Unit>>

    init {
        // Loading emissions and null or empty data are skipped, so the list keeps showing the last
        // non-empty content while a new page loads or a load fails without data.
        lineupContent = MediatorLiveData<List<Any>>()
            .apply {
                addSource(lineupContentResource) {
                    if (it.status != Resource.Status.LOADING && !it.data.isNullOrEmpty()) {
                        value = it.data
                    }
                }
            }

        networkViewState = MediatorLiveData<NetworkConnectivityView.State>()
            .apply {
                addSource(networkLiveData) { isConnected ->
                    value = if (isConnected) {
                        NetworkConnectivityView.State.CONNECTED
                    } else {
                        NetworkConnectivityView.State.DISCONNECTED
                    }
                }
                // Sets CONNECTED again after a successful load while the network reports
                // connected, in addition to the direct network mapping above.
                addSource(lineupContentResource) {
                    if (it.status == Resource.Status.SUCCESS && networkLiveData.value == true) {
                        value = NetworkConnectivityView.State.CONNECTED
                    }
                }
            }

        // isFirstPage reads the stored aggregateRequest, e.g. after page 2 succeeds, loading page
        // 3 gives false and no full-screen spinner shows.
        showLoading = lineupContentResource.map { it.status == Resource.Status.LOADING && isFirstPage }
        // An error with no data counts as no results, the same as an empty success.
        noResults = lineupContentResource.map { it.status != Resource.Status.LOADING && it.data.isNullOrEmpty() }
        // networkLiveData is only read here, not observed, so these two flags update when the
        // resource changes; a null network value makes both false.
        offlineScreenVisibility = noResults.map { noResults -> noResults && networkLiveData.value == false }
        noResultsScreenVisibility = noResults.map { noResults -> noResults && networkLiveData.value == true }

        // Both collectors run in viewModelScope and stop when the ViewModel is cleared.
        customizedThemeRepository.compactModeChanges()
            .onEach { compactModeToggled.value = Event(Unit) }
            .launchIn(viewModelScope)

        customizedThemeRepository.phoneStyleLayoutChanges()
            .onEach { phoneStyleLayoutToggled.value = Event(Unit) }
            .launchIn(viewModelScope)

        // The first load starts as soon as the factory builds the ViewModel.
        requestLineupContent(aggregateRequest)
    }

    fun olympicsContextCardPrimaryClicked() {
        // The experience is switched on only when either flag is enabled; otherwise the tap does
        // nothing.
        if (olympicsRepository.isOlympicsFlagEnabled() || olympicsRepository.isParalympicsFlagEnabled()) {
            olympicsRepository.toggleOlympicsExperience(true)
        }
    }

    fun contextCardDismissClicked(id: String) {
        cbcSharedPreferences.addDismissedId(id)
        // The id is stored before the reload, and the current request is loaded again with
        // fetchFromNetwork set to false.
        requestLineupContent(aggregateRequest, fetchFromNetwork = false)
    }

    fun refresh(aggregateRequest: AggregateRequest) {
        didRefresh = true
        requestLineupContent(aggregateRequest)
    }

    fun scrollToTopAfterRefresh() {
        if (didRefresh) {
            didRefresh = false
            scrollToTop.value = Event(Unit)
        }
    }

    /**
     * Cancels any running request and loads the lineup for [aggregateRequest].
     */
    private fun requestLineupContent(
        aggregateRequest: AggregateRequest,
        fetchFromNetwork: Boolean = true
    ) {
        // Cancelling first stops a superseded request from overwriting the resource with stale
        // items.
        job?.apply { cancel() }
        job =  viewModelScope.launch {
            // The config fetch runs alongside the lineup load in the same job, so cancelling the
            // job cancels both.
            val remoteAppConfigFetch = async { remoteAppConfigRepository.getRemoteAppConfig() }
            logger.d(TAG, featureName.toString())
            // The first-page flag comes from the request argument, not from the stored
            // aggregateRequest.
            lineupRepository.getLineupItems(aggregateRequest.isFirstPage, aggregateRequest, fetchFromNetwork)
                // Run the upstream repository work on the IO context
                .flowOn(ioContext)
                .onStart { lineupContentResource.value = Resource.loading(null) }
                .collect { resource ->
                    remoteAppConfigFetch.await()
                    if (resource.status == Resource.Status.SUCCESS) {
                        // A failed load leaves the previous request in place for paginate, retry
                        // and getLineupSlug.
                        this@LineupViewModel.aggregateRequest = aggregateRequest
                    }
                    // Ads, the live-radio card and context cards go in once the remote config
                    // they come from is in.
                    val items = resource.data?.let {
                        intersperser.intersperse(it, aggregateRequest, featureName, header?.title)
                    }
                    // Any status other than SUCCESS or LOADING becomes an error with a null first
                    // argument, while keeping the interspersed items.
                    lineupContentResource.value = when (resource.status) {
                        Resource.Status.SUCCESS -> Resource.success(items)
                        Resource.Status.LOADING -> Resource.loading(items)
                        else -> Resource.error(null, items)
                    }
                }
        }
    }

    /**
     * Requests the next page once fewer than [paginationThreshold] items remain below the visible ones.
     */
    fun paginate(itemsFromEnd: Int) {
        // For example, with a threshold of 5, itemsFromEnd of 5 requests the next page and 6 does
        // not.
        if (itemsFromEnd <= paginationThreshold) {
            val resource = lineupContentResource.value
            // onStart sets LOADING, so repeated bind callbacks during a page load cannot start
            // more requests.
            if (resource?.status == Resource.Status.SUCCESS) {
                // A null page counts as page 1, so the next page becomes 2. Page 3 becomes 4.
                val nextPage = (aggregateRequest.page ?: 1) + 1
                val request = aggregateRequest.copy(page = nextPage)
                requestLineupContent(request)
                logger.d(TAG, "Paginating page: ${request.page}")
            }
        }
    }

    /**
     * Requests the current [aggregateRequest] again.
     */
    fun retry() {
        requestLineupContent(aggregateRequest)
    }

    /**
     * Called for every bound row, so the next page is asked for once the list is scrolled to
     * within [paginationThreshold] rows of its end.
     */
    fun onItemBound(position: Int, itemCount: Int) {
        // For example, position 95 of 100 items gives 100 - 1 - 95 = 4 rows below it.
        paginate(itemCount - 1 - position)
    }

    private val storySaveToggled = MutableLiveData<Event<Pair<LineupItem, Boolean>>>()

    /**
     * Save taps on lineup cards, for the host to store the save and the story.
     */
    fun storySaveToggled(): LiveData<Event<Pair<LineupItem, Boolean>>> = storySaveToggled

    /**
     * Only emits an event, and the host observing storySaveToggled does the storing.
     */
    fun toggleStorySave(lineupItem: LineupItem, isSaved: Boolean) {
        storySaveToggled.value = Event(lineupItem to isSaved)
    }

    /**
     * Shows the card's new saved state at once, before the save is stored.
     */
    fun toggleContent(lineupItem: LineupItem) {
        val resource = lineupContentResource.value ?: return
        val items = resource.data ?: return
        // A null contentState counts as unsaved, so the first toggle marks the item saved.
        val isSaved = lineupItem.contentState?.isSaved != true
        val toggled = lineupItem.copy(
            contentState = ContentState(lineupItem.sourceId ?: lineupItem.id, isSaved, if (isSaved) System.currentTimeMillis() else null)
        )
        // Items equal to lineupItem are swapped for the toggled copy, and the resource is written
        // as SUCCESS whatever its previous status.
        lineupContentResource.value = Resource.success(items.map { if (it == lineupItem) toggled else it })
    }

    fun trackLongPress(tracking: Tracking?) {
        // Nothing is tracked when tracking is null. The event name is the feature name with
        // "longpress" appended.
        tracking?.let { cbcTracking.track(it, featureName.append("longpress"), false, true) }
    }

    fun getLineupSlug() = aggregateRequest.lineupSlug

    private val isFirstPage: Boolean
        get() = aggregateRequest.isFirstPage

    /**
     * Treats a missing page and page 1 alike as the first page.
     */
    private val AggregateRequest.isFirstPage: Boolean
        get() = page == null || page == 1

    val isCompactMode get() = customizedThemeRepository.isCompactMode

    val isPhoneStyleLayout get() = customizedThemeRepository.isPhoneStyleLayout

    /**
     * Holds the dependencies shared by every lineup screen. create then adds per-screen arguments
     * and returns a ViewModelProvider.Factory for them.
     */
    class VmFactoryFactory(
        private val logger: Logger,
        private val cbcTracking: CbcTrackingWrapper,
        private val lineupRepository: LineupRepository,
        private val customizedThemeRepository: CustomizedThemeRepository,
        private val remoteAppConfigRepository: RemoteAppConfigRepository,
        private val networkLiveData: LiveData<Boolean>,
        private val intersperser: LineupContentIntersperser,
        private val debouncingUpdater: DebouncingUpdater,
        private val olympicsRepository: OlympicsRepository,
        private val cbcSharedPreferences: CbcSharedPreferencesDelegate,
        private val ioContext: CoroutineContext = Dispatchers.IO
    ) {
        fun create(
            aggregateRequest: AggregateRequest,
            paginationThreshold: Int,
            tracking: Tracking?,
            featureName: FeatureName,
            header: Header?
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds a LineupViewModel, cast to T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    LineupViewModel(
                        aggregateRequest,
                        paginationThreshold,
                        tracking,
                        cbcTracking,
                        featureName,
                        logger,
                        lineupRepository,
                        customizedThemeRepository,
                        remoteAppConfigRepository,
                        networkLiveData,
                        intersperser,
                        debouncingUpdater,
                        ioContext,
                        olympicsRepository,
                        cbcSharedPreferences,
                        header
                    ) as T
            }
    }

    /**
     * Uses the tracking passed to the constructor and does nothing when it is null.
     */
    fun track() {
        this.tracking?.let {
            cbcTracking.track(it, featureName, true, true)
        }
    }

    fun track(tracking: Tracking?, featureName: String?) {
        // Tracks only with non-null tracking and a feature name that passes TextUtils.isEmpty. The
        // name is wrapped in a FeatureName, and the last flag is false, unlike in track().
        if (tracking != null && !TextUtils.isEmpty(featureName)) {
            cbcTracking.track(tracking, FeatureName(featureName!!), true, false)
        }
    }

    companion object {
        private const val TAG = "LineupViewModel"
    }
}
