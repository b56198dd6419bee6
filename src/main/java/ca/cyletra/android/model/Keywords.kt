/*
 * Groups optional mutable lists of tags and concepts, both null by default.
 */
package ca.cyletra.android.model

data class Keywords(
    val tags: MutableList<Tags>? = null,
    val concepts: MutableList<Concepts>? = null,
)
