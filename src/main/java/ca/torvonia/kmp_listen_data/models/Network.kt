/*
 * Holds a serializable network record, with a name, an ordering priority, two default-stream ids
 * and its list of streams.
 */
package ca.torvonia.kmp_listen_data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent; the two
 * default-stream ids are read from the keys defaultLiveStreamID and defaultLiveStreamMediaID.
 */
@Serializable
data class Network(
    var id: Int = 0,
    var name: String = "",
    var priority: Int = 0,
    @SerialName("defaultLiveStreamID")
    var defaultStreamOldId: Int = 0,
    @SerialName("defaultLiveStreamMediaID")
    var defaultStreamNewId: Int = 0,
    var streams: List<Stream> = emptyList()
)
