/*
 * Describes the content part of a DAL analytics event as nested Moshi models: the item's identity
 * and taxonomy fields, an optional media block and optional keyword lists. Generated adapters
 * cover the outer class, Media and Keywords, and the sections are built from whatever the event
 * bundle carries.
 */
package ca.cyletra.android.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The content section of a DAL request. Every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Content(
    val area: String? = null,
    val tier: String? = null,
    val id: String? = null,
    val cms: String? = null,
    val title: String? = null,
    val media: Media? = null,
    val type: String? = null,
    val subsection1: String? = null,
    val subsection2: String? = null,
    val subsection3: String? = null,
    val subsection4: String? = null,
    val keywords: Keywords? = null
) {
    /**
     * Media details of audio or video content; duration and totalChapters keep numeric JSON types
     * rather than strings.
     */
    @JsonClass(generateAdapter = true)
    data class Media(
        val audioVideo: String? = null,
        val streamType: String? = null,
        val duration: Double? = null,
        val type: String? = null,
        val show: String? = null,
        val genre: String? = null,
        val component: String? = null,
        val region: String? = null,
        val totalChapters: Int? = null,
        val sport: String? = null
    )

    /**
     * Plain tag strings sit beside the typed Tags and Concepts lists; any of the three may be
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class Keywords(
        val tag: List<String>? = null,
        val tags: List<Tags>? = null,
        val concepts: List<Concepts>? = null
    )

    /**
     * Parcelable so the keyword lists can travel in the event bundle.
     */
    @Parcelize
    data class Tags(val type: String? = null, val name: String? = null) : Parcelable

    /**
     * Parcelable for the same reason as Tags.
     */
    @Parcelize
    data class Concepts(val type: String? = null, val path: String? = null) : Parcelable
}
