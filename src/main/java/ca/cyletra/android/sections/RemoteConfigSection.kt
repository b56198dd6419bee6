/*
 * Holds a section's optional meta description and its items, which are read from JSON through
 * Moshi.
 */
package ca.cyletra.android.sections

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConfigSection(
    val metaDescription: String?,
    val items: List<RemoteConfigSectionsItem>
)
