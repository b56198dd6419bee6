/*
 * Converts a live radio show into a MediaItem for playback.
 */
package ca.cyletra.android.listen

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.model.MediaItem
import ca.torvonia.kmp_listen_data.models.LiveShow

/**
 * Only the stream URL, both titles and newStreamId (as a string) come from the show; every other
 * argument is a literal, so all shows share the same feature name, logo and labels.
 */
internal fun LiveShow.toMediaItem(): MediaItem = MediaItem
        .fromLiveRadioUrl(
                streamUrl,
                streamTitle,
                FeatureName("Live Radio"),
                null,
                "file:///android_asset/cbc_radio_one_logo.png",
                "radio",
                -1.0,
                streamFullTitle,
                "",
                newStreamId.toString(),
                "live",
                "broadcast"
)
