/*
 * Turns offline story rows into SavedItem entries. Every cursor row is copied into ContentValues,
 * only rows whose offline column is 1 are kept, and the rows are grouped by data1. Each group
 * becomes one SavedItem, assembled from rows whose data2 names a field kind such as headline,
 * lastupdate or leadmedia. The save time comes from the matching ContentState.
 */
package ca.cyletra.android.data.helper

import android.content.ContentValues
import android.database.DatabaseUtils
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.saved.SavedItem
import ca.cyletra.android.utils.firstNotNull
import kotlin.io.use

/**
 * Extension function to extend StoryHelper and list offline saved stories
 */
fun StoryHelper.querySavedStories(contentStates: List<ContentState> = emptyList()): List<SavedItem> {
    // use closes the cursor once every row has been copied, even if copying throws.
    val cursor = queryOfflineStories()

    val contentValues = mutableListOf<ContentValues>()

    cursor.use {
        while (it.moveToNext()) {
            val contentValue = ContentValues()
            DatabaseUtils.cursorRowToContentValues(it, contentValue)
            contentValues.add(contentValue)
        }
    }

    // Keep only records marked as offline
    val filteredContentValues = contentValues.filter { it.getAsString("offline").toInt() == 1 }

    // Rows sharing a data1 value belong to one story, so each group yields exactly one SavedItem.
    return filteredContentValues.groupBy {
            it.getAsString("data1")
        }.map { group ->
            val id = group.value.firstNotNull { it.getAsString("data1") }
            val type = group.value.firstNotNull { it.getAsString("type") }
            var title = group.value.firstNotNull { it.getAsString("sharetitle") }
            val url = group.value.firstNotNull { it.getAsString("url") }

            val headline = group.value.firstOrNull { it.getAsString("data2") == "headline" }

            // A non-blank headline replaces sharetitle: with sharetitle "A" and headline data3
            // "B", the title is "B"; a blank or missing headline keeps "A".
            headline?.getAsString("data3").let {value ->
                if (!value.isNullOrBlank()) {
                    title = value
                }
            }

            val lastUpdate = group.value.firstOrNull { it.getAsString("data2") == "lastupdate" }
            // A missing lastupdate row or a non-numeric value gives 0.
            val lastUpdateVal = lastUpdate?.getAsString("data3")?.toLongOrNull() ?: 0L

            val leadMedia = group.value.firstOrNull { it.getAsString("data2") == "leadmedia" }
            // Without a leadmedia row, both the image URL (data11) and the source URL (data3) fall
            // back to empty strings.
            var leadImageUrl = leadMedia?.getAsString("data11") ?: ""
            val sourceUrl = leadMedia?.getAsString("data3") ?: ""

            // With the default empty list, no state matches and timeSaved is always null.
            val contentState = contentStates.firstOrNull { it.id == id }
            val timeSaved = contentState?.saveTimestamp

            SavedItem(
                id, type, title, id, "Polopoly", url, null, sourceUrl, leadImageUrl,
                flag = null, updatedAt = lastUpdateVal, timeSaved = timeSaved
            )
        }
}
