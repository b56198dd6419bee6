/*
 * Models content embedded inside another Polopoly item as a sealed set of BaseContent subtypes,
 * one per embedded kind. The field annotations map the JSON keys "embeddedtypes" and "extattrib"
 * onto embedTypes and extraAttributes. Subtypes differ in which fields must be present and in
 * where sourceId comes from: Story, Media and Photogallery reuse id, while Audio, Video and Stub
 * take it as a constructor value.
 */
package ca.cyletra.android.model.polopoly

import ca.cyletra.core.BaseContent

import com.squareup.moshi.Json

/**
 * Mapping of a Polopoly content embedded inside another Polopoly content to vertical
 * ContentTypes.
 */
sealed class EmbeddedPolopolyContent : BaseContent
{
    // Every subtype reports this same fixed source, so callers need no type check to tell it apart
    // from other BaseContent sources.
    override val source: String get() = "Polopoly"

    // Nullable here so each subtype can choose; Story narrows it to a non-null String.
    abstract val flag: String?
    abstract val epoch: Epoch
    abstract val extraAttributes: ExtraAttributes

    // Compared with Media, a Story needs a non-null flag and url and a shareheadline value.
    data class Story(
        override val id: String,
        override val type: String,
        override val url: String,
        override val title: String?,

        @field:Json(name="embeddedtypes") override val embedTypes: String?,

        override val flag: String,
        override val epoch: Epoch,
        @field:Json(name="extattrib") override val extraAttributes: ExtraAttributes,

        val shareheadline: String
    ) : EmbeddedPolopolyContent() {
        override val sourceId: String get() = id
    }

    data class Media(
        override val id: String,
        override val type: String,
        override val url: String?,
        override val title: String?,

        @field:Json(name="embeddedtypes") override val embedTypes: String?,
        override val flag: String?,
        override val epoch: Epoch,
        @field:Json(name="extattrib") override val extraAttributes: ExtraAttributes
    ) : EmbeddedPolopolyContent() {
        override val sourceId: String get() = id
    }

    // Audio and Video carry sourceId as their own value, so it may differ from id.
    data class Audio(
        override val id: String,
        override val sourceId: String,
        override val type: String,
        override val url: String?,
        override val title: String?,

        @field:Json(name="embeddedtypes") override val embedTypes: String?,
        override val flag: String?,
        override val epoch: Epoch,
        @field:Json(name="extattrib") override val extraAttributes: ExtraAttributes
    ) : EmbeddedPolopolyContent()

    data class Video(
        override val id: String,
        override val sourceId: String,
        override val type: String,
        override val url: String?,
        override val title: String?,

        @field:Json(name="embeddedtypes") override val embedTypes: String?,
        override val flag: String?,
        override val epoch: Epoch,
        @field:Json(name="extattrib") override val extraAttributes: ExtraAttributes
    ) : EmbeddedPolopolyContent()

    data class Photogallery(
        override val id: String,
        override val type: String,
        override val url: String?,
        override val title: String?,

        override val flag: String?,
        override val epoch: Epoch,
        @field:Json(name="extattrib") override val extraAttributes: ExtraAttributes
    ) : EmbeddedPolopolyContent() {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy. Nothing
         * in this class assigns it after its null start.
         */
        override var embedTypes: String? = null
            private set

        override val sourceId: String get() = id
    }

    // A Stub needs a non-null url, but its sourceId may be null.
    data class Stub(
        override val id: String,
        override val sourceId: String?,
        override val type: String,
        override val url: String,
        override val title: String?,

        override val flag: String?,
        override val epoch: Epoch,
        @field:Json(name="extattrib") override val extraAttributes: ExtraAttributes
    ) : EmbeddedPolopolyContent() {
        override var embedTypes: String? = null
            private set
    }
}
