package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

/**
 * localId and set have defaults, so JSON may omit them; every other field must be present, though
 * image may be null.
 */
@JsonClass(generateAdapter = true)
data class Category(
    val localId: Int=0,
    val set: String?=null,

    val id: Int,

    val name: String,

    val slug: String,

    val image: String?,

    val metadata: Metadata


)
