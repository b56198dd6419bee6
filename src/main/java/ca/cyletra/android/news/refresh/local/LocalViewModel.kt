/*
 * Holds the state behind the local news screen: the followed regions loaded in the settings order,
 * the selected region index, and the live stream item for that region. getFollowedRegionsFlow
 * caches each loaded list and selects its first entry, and notifyVisibleRegionCount clears both
 * when the view reports a different count. Analytics go through checkAndTrackScreen, which picks
 * one event by priority; index-based requests pass through a debounced state flow collected from
 * init. updateMediaItem maps the current region name to a stream city and picks that city's
 * current live show from the listen repository.
 */
package ca.cyletra.android.news.refresh.local

import android.app.Application
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.Metadata
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.repository.MediaRepository
import ca.cyletra.android.listen.toMediaItem
import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.model.SasContent
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.core.Failure
import ca.cyletra.core.Result
import ca.cyletra.core.Success
import ca.torvonia.kmp_listen_data.local.ListenRepository
import ca.torvonia.kmp_listen_data.models.LiveShow
import ca.torvonia.kmp_listen_data.util.getCurrentLiveShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Debounce timeout applied to tracking requests.
private const val TRACKING_REQUEST_DEBOUNCE_TIMEOUT = 100L

class LocalViewModel(
    application: Application,
    private val localSettingsRepository: LocalSettingsRepository,
    private val regionRepository: RegionRepository,
    private val listenRepository: ListenRepository
) :
    AndroidViewModel(application) {

    private val _mediaItem = MutableLiveData<MediaItem?>()
    private val _isNewStream = MutableLiveData(false)
    val mediaItem: LiveData<MediaItem?> = _mediaItem
    val isNewStream: LiveData<Boolean> = _isNewStream

    /**
     * Index into regions; set to 0 on each non-empty load, null on an empty load or after
     * notifyVisibleRegionCount clears the cache.
     */
    var selectedRegionIndex: Int? = null
    var deeplinkFeatureName: FeatureName? = null
    var baseFeatureName: FeatureName? = null
    /**
     * Consumed once: the next checkAndTrackScreen call sends the notification event and sets this
     * back to false.
     */
    var isFromNotification = false
    /**
     * Last list emitted by getFollowedRegionsFlow, null until the first load or after a count
     * mismatch.
     */
    private var regions: List<Category>? = null

    fun setIsNewStream(isNewStream: Boolean) {
        _isNewStream.value = isNewStream
    }

    val userScrollThreshhold = 10

    /**
     * A StateFlow used as an input channel keeps only the latest value, and a value equal to the
     * current one is not delivered again.
     */
    private val userInputChannel = MutableStateFlow<UserInput?>(null)
    /**
     * Being a StateFlow, the same Category emitted twice in a row is tracked once; a different one
     * must come in between.
     */
    private val trackingRequests = MutableStateFlow<Category?>(null)

    init {
        // Runs on IO for the life of viewModelScope; with the 100 ms debounce, regions requested
        // in quick succession produce one event for the last. The initial null is skipped. Because
        // this calls checkAndTrackScreen, a pending isFromNotification sends the notification
        // event instead of the region.
        viewModelScope.launch(Dispatchers.IO) {
            trackingRequests
                .asStateFlow()
                .debounce(TRACKING_REQUEST_DEBOUNCE_TIMEOUT)
                .collect {
                    it?.let {
                        checkAndTrackScreen(
                            isEmptyRegions = false,
                            position = null,
                            region = it
                        )
                    }
                }
        }
    }

    /**
     * Example: three cached regions and a reported count of 2 clear both fields, so
     * getCurrentRegionName returns null and trackSelectedRegion does nothing until the next load.
     */
    fun notifyVisibleRegionCount(count: Int) {
        if (regions == null || regions?.size != count) {
            regions = null
            selectedRegionIndex = null
        }
    }

    // Stores the SAS session id on the item; the item is returned unchanged if the request fails
    suspend fun getSasSessionId(data: MediaItem): MediaItem {
        // If data is not a SasContent the cast throws, which the catch below also swallows.
        try {
            data.session =
                MediaRepository
                    .getInstance()
                    .postToSas(data as SasContent)
                    .blockingGet()
                    .session
        } catch (ignore: Exception) {
        }
        return data
    }

    /**
     * Leading emissions equal to regions?.ids() are dropped so an unchanged list is not reloaded;
     * an empty list or a null cache drops nothing. dropWhile only skips the leading run: once one
     * list passes, every later one reloads.
     */
    fun getFollowedRegionsFlow(): Flow<Result<List<Category>>> {
        return localSettingsRepository
            .getFollowedRegionIdsFlow()
            .dropWhile { it.isNotEmpty() && it == regions?.ids() }
            .map { regionRepository.getRegions(it).sortedByFollowedRegionIds(it) }
            .onEach {
                regions = it
                selectedRegionIndex = if (it.isNotEmpty()) 0 else null
            }
            .map<List<Category>, Result<List<Category>>> {
                Success(it)
            }
            .catch {
                emit(Failure(it))
            }
            .flowOn(Dispatchers.IO)
    }

    // Orders the categories by the followed region ids, skipping ids without a matching category
    internal fun List<Category>.sortedByFollowedRegionIds(ids: List<Int>): List<Category> {
        // Example: ids [5, 2, 9] over categories with ids 2 and 5 yield [cat5, cat2]; 9 is
        // dropped, and a repeated id takes the first match.
        return ids.mapNotNull { id -> find { it.id == id } }
    }

    suspend fun getRegion(id: Int): Category? =
        withContext(Dispatchers.IO) {
            return@withContext regionRepository.getRegion(id)
        }

    suspend fun resetCachedRegions(regions: List<Category>?) =
        withContext(Dispatchers.IO) {
            // A null list returns without touching the cache.
            if (null == regions) {
                return@withContext
            }
            // If cache response contains no items, we should skip this step!
            if (regions.isNotEmpty()) {
                regionRepository.resetCachedRegions()
            }
        }

    fun sendUserInput(input: UserInput) {
        // tryEmit on a MutableStateFlow never suspends or fails; it replaces the current value.
        userInputChannel.tryEmit(input)
    }

    fun getUserInputFlow(): Flow<UserInput?> = userInputChannel.asStateFlow()

    /**
     * A new collector first gets the current value, so the latest Scroll is replayed if it is
     * still the last input; null and other inputs are filtered out.
     */
    fun getUserScrollFlow(): Flow<UserInput.Scroll> =
        getUserInputFlow()
            .mapNotNull {
                it as? UserInput.Scroll
            }

    private fun trackSelectedRegion() {
        selectedRegionIndex?.let {
            trackRegion(it)
        }
    }

    /**
     * Goes through trackingRequests rather than tracking directly, so index-based events are
     * debounced; nothing happens while regions is null.
     */
    private fun trackRegion(index: Int) {
        regions?.get(index)?.let {
            trackingRequests.tryEmit(it)
        }
    }

    fun getCurrentRegionName(): String? {
        val index = selectedRegionIndex
        if (index != null) {
            // getOrNull turns an index beyond the cached list into a null name.
            return regions?.getOrNull(index)?.name
        }
        return null
    }

    /**
     * Maps a region name to the city used to look up its live stream, e.g. "Manitoba" to
     * "Winnipeg"; unlisted names and null come back unchanged.
     */
    fun getStreamRegion(region: String?): String? {
        if (region == null) {
            return region
        }

        return when (region) {
            "British Columbia" -> "Vancouver"
            "Saskatchewan" -> "Regina"
            "New Brunswick" -> "Fredericton"
            "NL" -> "St John's"
            "PEI" -> "Charlottetown"
            "Hamilton" -> "Toronto"
            "North" -> "Whitehorse"
            "Manitoba" -> "Winnipeg"
            "Nova Scotia" -> "Halifax"
            else -> region
        }
    }

    /**
     * Tracks immediately, without the debounce; a null baseFeatureName sends a null serialized
     * feature name.
     */
    private fun trackRegion(region: Category) {
        val featureName = baseFeatureName?.append(region.name)
        val featureNameSerialized = featureName?.toString()
        trackRegionState(region, featureNameSerialized)
    }

    /**
     * The first matching case wins: notification, then empty regions, then position, then region,
     * then the current selection. Example: with isFromNotification true and position 2, only the
     * notification event is sent, and the next call with position 2 tracks that region.
     */
    fun checkAndTrackScreen(
        isEmptyRegions: Boolean,
        position: Int?,
        region: Category?
    ) {
        if (isFromNotification) {
            trackDeeplinkPushNotification()
            isFromNotification = false
        } else if (isEmptyRegions) {
            trackEmptyRegions()
        } else if (position != null) {
            trackRegion(position)
        } else if (region != null) {
            trackRegion(region)
        } else {
            trackSelectedRegion()
        }
    }

    /**
     * The same bundle, with the fixed event "LOADED" and the region's tracking fields, is sent to
     * both the state and the lineup-view trackers.
     */
    private fun trackRegionState(
        region: Category,
        featureNameSerialized: String?,
        contentTitle: String? = null
    ) {
        val context = getContext()
        val tracking = region.metadata.tracking

        val metadata =
            bundleOf(
                "event" to "LOADED",
                "contentarea" to tracking.contentarea,
                "contenttype" to tracking.contenttype,
                "subsection1" to tracking.subsection1,
                "subsection2" to tracking.subsection2,
                "subsection3" to tracking.subsection3,
                "subsection4" to tracking.subsection4,
                "lineup id" to region.metadata.orderLineupSlug,
                "feature_name_serialized" to featureNameSerialized,
                "title" to contentTitle
            )
        CbcTracking.trackState(context, metadata)
        CbcTracking.trackLineupView(context, metadata)
    }

    /**
     * Uses a placeholder Category with fixed news/index/regions tracking values and the base
     * feature name with "none" appended.
     */
    private fun trackEmptyRegions() {
        val featureName = baseFeatureName?.append("none")
        val featureNameSerialized = featureName?.toString()
        val emptyRegions = Category(
            0, "", -1, "", "", "",
            Metadata(null, null, Tracking("news", "index", "regions", "", "", ""), "")
        )
        trackRegionState(emptyRegions, featureNameSerialized)
    }

    /**
     * Same placeholder as trackEmptyRegions, but with the deeplink feature name and the title
     * "local-tab".
     */
    private fun trackDeeplinkPushNotification() {
        val featureNameSerialized = deeplinkFeatureName?.toString()
        val emptyRegions = Category(
            0, "", -1, "", "", "",
            Metadata(null, null, Tracking("news", "index", "regions", "", "", ""), "")
        )
        trackRegionState(emptyRegions, featureNameSerialized, "local-tab")
    }

    private fun getContext(): Context = getApplication<Application>()

    /**
     * The returned Job lets the caller wait for or cancel the fetch; results arrive through
     * getLiveShows.
     */
    fun fetchLiveShows(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            listenRepository.fetchLiveShows()
        }
    }

    fun getLiveShows(): StateFlow<List<LiveShow>> {
        return listenRepository.liveShows
    }

    /**
     * Reads the current snapshot of live shows rather than collecting them, and returns early when
     * no region is selected. Setting _mediaItem.value requires the main thread, and an equal item
     * is not set again.
     */
    fun updateMediaItem() {
        val region = getStreamRegion(getCurrentRegionName() ?: return) ?: return
        val newItem = getLiveShows().value.getCurrentLiveShow(region)?.toMediaItem()

        if (mediaItem.value != newItem) {
            _mediaItem.value = newItem
        }
    }
}
