/*
 * Models one stream as a kotlinx.serialization type whose JSON keys, such as id, streamID and
 * streamURL, map onto differently named properties.
 */
package ca.torvonia.kmp_listen_data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any key still decodes, with zero or an empty
 * string in its place.
 */
@Serializable
data class Stream(
    @SerialName("id")
    var oldId: Int = 0,
    @SerialName("streamID")
    var newId: Int = 0,
    var title: String = "",
    var fullTitle: String = "",
    @SerialName("programGuideLocationKey")
    var locationKey: String = "",
    var province: String = "",
    @SerialName("streamURL")
    var streamUrl: String = "",
    @SerialName("validationStreamURL")
    var validationStreamUrl: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
