/*
 * Toggles one item between saved and unsaved, or unsaves several items at once.
 */
package ca.cyletra.android.data.repository

interface SavedContentToggler {
    suspend fun toggle(id: String, isDownloadableStory: Boolean): ToggleResult
    suspend fun unsave(ids: List<String>)
}

enum class ToggleResult { SAVED, UNSAVED, FAILED_TO_DOWNLOAD }
