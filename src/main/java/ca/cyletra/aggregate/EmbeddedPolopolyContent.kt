/*
 * Defines the embedded content variants that Moshi decodes, each through its own generated
 * adapter, and that callers handle as BaseContent. Every variant reports a fixed source and
 * derives url and flag from its typeAttributes object, falling back to an empty string. The
 * variants differ in which JSON fields must be present and whether embedTypes is read at all.
 */
package ca.cyletra.aggregate

import ca.cyletra.core.BaseContent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Being sealed, a `when` over these six data classes can be exhaustive without an else branch.
 */
sealed class EmbeddedPolopolyContent : BaseContent {
    abstract val itemTypeAttributes: ItemTypeAttributes?

    abstract val publishedAt: Long?

    abstract val updatedAt: Long?

    override val source: String?
        get() = "Polopoly"

    /**
     * This is never null: with no attributes or no url it becomes "", so callers must treat "" as
     * "no link".
     */
    override val url: String
        get() = this.itemTypeAttributes?.url ?: ""

    /**
     * Same empty-string fallback as url.
     */
    val flag: String get() = this.itemTypeAttributes?.flag ?: ""

    /**
     * The JSON key "typeAttributes" fills itemTypeAttributes; nullable sourceId and attributes let
     * a story decode when those keys are absent.
     */
    @JsonClass(generateAdapter = true)
    data class Story(
        override val id: String,
        override val sourceId: String?,
        override val type: String,
        override val title: String?,
        @field:Json(name = "embedTypes") override val embedTypes: String?,
        val shareheadline: String?,
        @field:Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes?,
        override val publishedAt: Long?,
        override val updatedAt: Long?
    ) : EmbeddedPolopolyContent()

    /**
     * Non-null sourceId and itemTypeAttributes make the generated adapter throw if either JSON
     * value is missing or null.
     */
    @JsonClass(generateAdapter = true)
    data class Video(
        override val id: String,
        override val sourceId: String,
        override val type: String,
        override val title: String?,
        @field:Json(name = "embedTypes") override val embedTypes: String?,
        @field:Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
        override val publishedAt: Long?,
        override val updatedAt: Long?
    ) : EmbeddedPolopolyContent()

    /**
     * Same optional fields as Story, without shareheadline.
     */
    @JsonClass(generateAdapter = true)
    data class Media(
        override val id: String,
        override val sourceId: String?,
        override val type: String,
        override val title: String?,
        @field:Json(name = "embedTypes") override val embedTypes: String?,
        @field:Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes?,
        override val publishedAt: Long?,
        override val updatedAt: Long?
    ) : EmbeddedPolopolyContent()

    @JsonClass(generateAdapter = true)
    data class Photogallery(
        override val id: String,
        override val sourceId: String,
        override val type: String,
        override val title: String?,
        @field:Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
        override val publishedAt: Long?,
        override val updatedAt: Long?
    ) : EmbeddedPolopolyContent() {
        // Declared outside the constructor, so the adapter never reads it and it is always null.
        override val embedTypes: String? = null
    }

    /**
     * Requires sourceId and typeAttributes, like Video.
     */
    @JsonClass(generateAdapter = true)
    data class Audio(
        override val id: String,
        override val sourceId: String,
        override val type: String,
        override val title: String?,
        @field:Json(name = "embedTypes") override val embedTypes: String?,
        @field:Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
        override val publishedAt: Long?,
        override val updatedAt: Long?
    ) : EmbeddedPolopolyContent()

    @JsonClass(generateAdapter = true)
    data class Stub(
        override val id: String,
        override val sourceId: String?,
        override val type: String,
        override val title: String?,
        @field:Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes?,
        override val publishedAt: Long?,
        override val updatedAt: Long?
    ) : EmbeddedPolopolyContent() {
        /**
         * Always null for the same reason as in Photogallery; with null attributes, url and flag
         * are both "".
         */
        override val embedTypes: String? = null
    }
}
