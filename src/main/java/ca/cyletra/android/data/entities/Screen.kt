package ca.cyletra.android.data.entities

import ca.cyletra.android.model.Background

/**
 * Only name is non-null. Every other member may be absent.
 */
data class Screen(
    val name: String,
    val filename: String?,
    val version: Int?,
    val description: String?,
    val background: Background?
)
