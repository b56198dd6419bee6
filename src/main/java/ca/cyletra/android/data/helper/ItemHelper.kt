package ca.cyletra.android.data.helper

import ca.cyletra.aggregate.AggregateItem

/**
 * The rows of the legacy "saved" lineup as lineup items of the saved screen, using the columns
 * AggregateContentHandler writes (data3 id, data4 type, data5 source, data6 source id, data7
 * title, data8 description, data14 updated, data23 embed types, data25 published).
 */
fun ItemHelper.getSavedLineupDbRowsAsAggregateItems(): List<AggregateItem> =
    querySavedItems()?.use { cursor ->
        fun text(column: String) = cursor.getColumnIndex(column).takeIf { it >= 0 }?.let { cursor.getString(it) }
        generateSequence { if (cursor.moveToNext()) cursor else null }.map {
            AggregateItem(
                screenName = "saved",
                subscreenName = null,
                id = text("data3") ?: "",
                type = text("data4") ?: "",
                source = text("data5") ?: "",
                sourceId = text("data6") ?: "",
                title = text("data7") ?: "",
                description = text("data8"),
                updatedAt = text("data14")?.toLongOrNull() ?: 0L,
                publishedAt = text("data25")?.toLongOrNull() ?: 0L,
                embedTypes = text("data23"),
                typeAttributes = null
            )
        }.toList()
    } ?: emptyList()
