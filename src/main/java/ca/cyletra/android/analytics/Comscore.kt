/*
 * Turns a MediaItem into Comscore streaming metadata and holds the StreamingAnalytics instance
 * that receives it. setupComScore starts a fresh instance and playback session on each call, then
 * fills a ContentMetadata builder from helper methods. Those helpers replace missing values with a
 * placeholder. notifyEndComScore reads the same lateinit field, so it only reaches the library
 * after setup has run and the caller reports video.
 */
package ca.cyletra.android.analytics

import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.utils.TextUtils

import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics

class Comscore {

    companion object {
        /**
         * Placeholder sent wherever the media item has no usable value.
         */
        private const val DEFAULT_VALUE = "*null"
        private const val STATION_CODE = "5192"
        private const val STATION_TITLE = "CBC"
        private const val PUBLISHER_NAME = "CBC"
    }

    lateinit var streamingAnalytics: StreamingAnalytics

    fun setupComScore(mediaItem: MediaItem) {
        // Must run before setMetadata below, because it assigns the lateinit field that call uses;
        // each setup replaces any earlier instance.
        initializeComScoreStreamingAnalyticsPlaybackSession()
        val contentMetadataBuilder = ContentMetadata.Builder()
            .stationCode(STATION_CODE)
            .stationTitle(STATION_TITLE)
            .length(getComScoreMediaDurationInMilliSeconds(mediaItem))
            .programTitle(getComScoreProgramTitleOrDefault(mediaItem))
            .programId(DEFAULT_VALUE)
            .publisherName(PUBLISHER_NAME)
            .episodeTitle(mediaItem.title)
            .genreName(mediaItem.genre)
            .clipUrl(
                if (!TextUtils.isEmpty(mediaItem.contentUrl)) mediaItem.contentUrl
                else DEFAULT_VALUE
            )
            .mediaType(getComScoreMediaType(mediaItem))
            .mediaFormat(getComScoreMediaFormat(mediaItem))
            .uniqueId(getComScoreUniqueId(mediaItem))
            .classifyAsCompleteEpisode(getComScoreClassifyAsCompleteEpisode(mediaItem))

        streamingAnalytics.setMetadata(contentMetadataBuilder.build())
    }

    private fun initializeComScoreStreamingAnalyticsPlaybackSession() {
        streamingAnalytics = StreamingAnalytics()
        streamingAnalytics.createPlaybackSession()
    }

    private fun getComScoreMediaDurationInMilliSeconds(mediaItem: MediaItem): Long {
        // Scales duration by 1000, so 90 becomes 90000.
        return mediaItem.duration.toLong() * 1000
    }

    private fun getComScoreProgramTitleOrDefault(mediaItem: MediaItem): String {
        val programTitle = mediaItem.showName

        // A null, empty or "(not specified)" show name, compared ignoring case, falls back to the
        // placeholder.
        return if (programTitle.isNullOrEmpty() || programTitle.equals("(not specified)", true))
            DEFAULT_VALUE
        else programTitle
    }

    private fun getComScoreMediaType(mediaItem: MediaItem): Int {
        // Live wins over duration; otherwise a non-live item of 600 or more gives 112 and one of
        // 599 gives 111.
        return when {
            mediaItem.isLive -> 113
            mediaItem.duration >= 600 -> 112
            else -> 111
        }
    }

    private fun getComScoreMediaFormat(mediaItem: MediaItem): Int {
        return if (isNotGenericMediaItem(mediaItem)) {
            if (isMediaItemTypeFullProgram(mediaItem.type)) 1002
            else 1005
        } else {
            1001
        }
    }

    private fun getComScoreUniqueId(mediaItem: MediaItem): String {
        val mediaId = mediaItem.mediaId
        // A null or blank mediaId falls back to sourceId, and a null sourceId falls back to the
        // placeholder; for example, mediaId " " with sourceId null gives the placeholder.
        return (if (mediaId.isNullOrBlank()) mediaItem.sourceId else mediaId) ?: DEFAULT_VALUE
    }

    private fun getComScoreClassifyAsCompleteEpisode(mediaItem: MediaItem): Boolean {
        return if (isNotGenericMediaItem(mediaItem)) {
            isMediaItemTypeFullProgram(mediaItem.type)
        } else {
            false
        }
    }

    /**
     * Unlike the program title check, an empty show name counts as not generic here.
     */
    private fun isNotGenericMediaItem(mediaItem: MediaItem) =
        mediaItem.showName != null && !mediaItem.showName.equals("(not specified)", true)

    private fun isMediaItemTypeFullProgram(type: String) = type.equals("full program", true)

    private fun isComScoreInitialize() = this::streamingAnalytics.isInitialized

    fun notifyEndComScore(isVideo: Boolean) {
        if (isVideoAndComscoreInitialized(isVideo)) {
            streamingAnalytics.notifyEnd()
        }
    }

    /**
     * Guards notifyEnd, returning false for audio and false before any setup while the lateinit
     * field is still unset.
     */
    fun isVideoAndComscoreInitialized(isVideo: Boolean) = isVideo && isComScoreInitialize()

}
