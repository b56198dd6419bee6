/*
 * Merges stream and program data into a list of live shows published through a StateFlow. Streams
 * and programs are fetched concurrently, then each program is joined to the stream whose newId
 * matches its streamNewId. A suspending loop then waits until the earliest show ends, drops the
 * shows that have ended and repeats. Because this loop runs inside fetchLiveShows, the call stays
 * suspended while any show remains.
 */
package ca.torvonia.kmp_listen_data.local

import ca.torvonia.kmp_listen_data.models.CbcApp
import ca.torvonia.kmp_listen_data.models.LiveShow
import ca.torvonia.kmp_listen_data.remote.ListenApi
import ca.torvonia.kmp_listen_data.util.Logger
import ca.torvonia.kmp_listen_data.util.getCurrentTimeMillis
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ListenRepository(
    cbcApp: CbcApp,
    appVersion: String,
    isDebugMode: Boolean = false,
) {
    private val tag = ListenApi::class.simpleName
    private val userAgent = "${cbcApp.userAgent}/$appVersion (kmp-listen-data)"
    private val logger = Logger(isDebugMode)
    internal val listenApi = ListenApi(userAgent, logger)

    private val _liveShows: MutableStateFlow<List<LiveShow>> = MutableStateFlow(emptyList())
    val liveShows: StateFlow<List<LiveShow>> = _liveShows

    /**
     * A non-empty list skips the fetch, so a repeated call refetches only after every show has
     * ended and been removed.
     */
    suspend fun fetchLiveShows() = coroutineScope {
        if (_liveShows.value.isNotEmpty()) {
            logger.print("$tag.fetchLiveShows: liveShows already fetched")
            return@coroutineScope
        }

        logger.print("$tag.fetchLiveShows: Fetching liveShows")

        // Both requests start before either is awaited, so they run in parallel; inside
        // coroutineScope, a failure in one cancels the other.
        val allStreamsAsync = async { listenApi.fetchStreams() }
        val allProgramsAsync = async { listenApi.fetchProgram() }

        val allStreams = allStreamsAsync.await()
        val allPrograms = allProgramsAsync.await()

        val streamsById = allStreams.associateBy { it.newId }
        // Programs with no matching stream are dropped, and if two streams share a newId,
        // associateBy keeps the last one.
        val mergedShows = allPrograms.mapNotNull { program ->
            streamsById[program.streamNewId]?.let { stream ->
                LiveShow(
                    stream.oldId,
                    stream.newId,
                    stream.title,
                    stream.fullTitle,
                    stream.locationKey,
                    stream.province,
                    stream.streamUrl,
                    stream.validationStreamUrl,
                    stream.latitude,
                    stream.longitude,
                    program.networkId,
                    program.showId,
                    program.showTitle,
                    program.hostName,
                    program.showImageUrl,
                    program.epochStart,
                    program.epochEnd,
                )
            }
        }

        _liveShows.value = mergedShows

        if (_liveShows.value.isEmpty()) {
            logger.print("$tag.fetchLiveShows: liveShows is empty")
        }

        scheduleLiveShowDataRefresh()
    }

    private suspend fun scheduleLiveShowDataRefresh() {
        val currentTimeMillis = getCurrentTimeMillis()
        // An empty list ends the loop. For example, with the earliest show ending at 10_000 and
        // the time now 4_000, the wait is 6_000 ms; a negative wait makes delay return
        // immediately.
        val earliestShowThatEnds = _liveShows.value.minByOrNull { it.epochEnd } ?: return
        val delayMillis = earliestShowThatEnds.epochEnd - currentTimeMillis

        logger.print("$tag.scheduleLiveShowDataRefresh: runs in $delayMillis milliseconds")

        delay(delayMillis)
        removeLiveShowsThatEnded(getCurrentTimeMillis())
        scheduleLiveShowDataRefresh()
    }

    private fun removeLiveShowsThatEnded(epochTime: Long) {
        // Shows ending exactly at epochTime are kept.
        _liveShows.value = _liveShows.value.filter { it.epochEnd >= epochTime }
        logger.print("$tag.removeLiveShowsThatEnded: removed live shows that finished")
    }
}
