/*
 * Holds one show entry decoded by kotlinx.serialization; every property has a default, so keys
 * missing from the input decode to zero or an empty string.
 */
package ca.torvonia.kmp_listen_data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName, such as showTitle and epochStart, are read under their own names.
 */
@Serializable
data class Program (
    @SerialName("networkID") var networkId: Int = 0,
    @SerialName("streamID") var streamOldId: Int = 0,
    @SerialName("liveStreamID") var streamNewId: Int = 0,
    @SerialName("showID") var showId: String = "",
    var showTitle: String = "",
    var hostName: String = "",
    @SerialName("programImage") var showImageUrl: String = "",
    var epochStart: Long = 0,
    var epochEnd: Long = 0,
)
