/*
 * Holds a device's identifiers, operating system and location as three optional nested records,
 * every property nullable and defaulting to null, so partial JSON still maps to an object.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    val id: Id? = null,
    val os: Os? = null,
    val geo: Geo? = null
) {
    @JsonClass(generateAdapter = true)
    data class Id(
        val uuid: String? = null,
        val gaid: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Os(
        val name: String? = null,
        val version: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Geo(
        val city: String? = null,
        val region: String? = null,
        val country: String? = null
    )
}
