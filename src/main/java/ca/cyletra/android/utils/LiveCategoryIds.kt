package ca.cyletra.android.utils

/**
 * The category ids whose content is live; use as `id in liveCategoryIds`.
 */
interface LiveCategoryIds {
    operator fun contains(id: Int): Boolean
}
