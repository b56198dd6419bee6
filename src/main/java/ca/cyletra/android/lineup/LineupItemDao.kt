package ca.cyletra.android.lineup

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.BaseDaoSuspending

/**
 * Generic DAO repository class for list and item fetch related database transactions.
 *
 * @property queryAll returns [List] of [AggregateItem] type
 * @property queryByScreenName returns [List] of [AggregateItem] type
 * @property queryByIds returns [List] of [AggregateItem] type
 * @property insertWithMediation is an utility method that merges and insert [AggregateItem]'s
 */
@Dao
interface LineupItemDao : BaseDaoSuspending<AggregateItem> {

    /**
     * Fetch all [AggregateItem] type items from [TABLE_AGG_ITEMS] table.
     * @return List of [AggregateItem] type items
     */
    @Query("SELECT * FROM $TABLE_AGG_ITEMS")
    suspend fun queryAll(): List<AggregateItem>

    /**
     * Fetch all [AggregateItem] using the [AggregateItem.screenName] from [TABLE_AGG_ITEMS] table.
     * @return List of [AggregateItem] type items
     */
    @Query("SELECT * FROM $TABLE_AGG_ITEMS WHERE ${AggregateItem.FIELD_SCREEN_NAME} = :screenName")
    suspend fun queryByScreenName(screenName: String): List<AggregateItem>

    @Query("SELECT * FROM $TABLE_AGG_ITEMS WHERE ${AggregateItem.FIELD_ID} IN (:ids)")
    suspend fun queryByIds(ids: List<String>): List<AggregateItem>

    /**
     * Returns null when no row has this source id.
     */
    @Query("SELECT * FROM $TABLE_AGG_ITEMS WHERE ${AggregateItem.FIELD_SOURCE_ID} = :sourceId")
    suspend fun queryBySourceId(sourceId: String): AggregateItem?

    /**
     * UtilMethod uses [BaseDaoSuspending.insert] but overrides the [AggregateItem.screenName]
     * property. Items already stored are updated with their stored location.
     */
    @Transaction
    suspend fun insertWithMediation(
        screenName: String,
        aggregateItems: List<AggregateItem>,
        subscreenName: String? = null,
        page: Int = 1
    ) {
        // Duplicate ids in the input collapse to their first occurrence, so each id is matched and
        // inserted at most once.
        val items = aggregateItems.distinctBy { it.id }
        val ids = items.map { it.id }
        // Stored rows with these ids are fetched from every screen, not just this one, so one id
        // can return several rows.
        val dbItems = queryByIds(ids).toMutableList()

        val keepItems = mutableListOf<AggregateItem>()
        val updateItems = mutableListOf<AggregateItem>()
        // Example: on screen "news", input [A, B], where A is stored under "news" and "sports" and
        // B is not stored. Both A rows get updated copies, A goes to keepItems, and only B is
        // inserted under "news" with the given page.
        items.forEach { item ->
            val matchingIdItems = dbItems.filter { it.id == item.id }
            matchingIdItems.forEach { matchingIdItem ->
                if (matchingIdItem.screenName == screenName &&
                    matchingIdItem.subscreenName == subscreenName
                ) {
                    keepItems.add(item)
                }

                // The copy takes its content from the input but keeps the stored row's localId,
                // screen, subscreen and page, so the item stays where it already sits.
                val finalItem = item.copy(
                    localId = matchingIdItem.localId,
                    screenName = matchingIdItem.screenName,
                    subscreenName = matchingIdItem.subscreenName,
                    page = matchingIdItem.page
                )
                updateItems.add(finalItem)
            }
            // Ids are distinct, so matched rows cannot match a later item; dropping them shortens
            // the later scans.
            dbItems.removeAll(matchingIdItems)
        }

        if (updateItems.isNotEmpty()) {
            update(updateItems)
        }

        // An item stored only on other screens is not in keepItems, so it is also inserted here as
        // a separate row for this screen.
        if (keepItems.isEmpty()) {
            val insertItems = items.map { item ->
                item.copy(
                    screenName = screenName,
                    subscreenName = subscreenName,
                    page = page
                )
            }
            insert(insertItems)
        } else {
            // Items already stored on this screen and subscreen were refreshed by the update above
            // and are left out of the insert.
            val insertItems = (items - keepItems.toSet()).map { item ->
                item.copy(
                    screenName = screenName,
                    subscreenName = subscreenName,
                    page = page
                )
            }
            insert(insertItems)
        }
    }

    /**
     * Delete [AggregateItem] in [TABLE_AGG_ITEMS] by [screenName].
     */
    @Query("DELETE FROM $TABLE_AGG_ITEMS WHERE ${AggregateItem.FIELD_SCREEN_NAME} = :screenName")
    suspend fun deleteByScreenName(screenName: String)

    /**
     * Delete [AggregateItem] in [TABLE_AGG_ITEMS] where
     * [AggregateItem.screenName] NOT EQUAL to [screenName].
     */
    @Query(
        "DELETE FROM $TABLE_AGG_ITEMS " +
            "WHERE ${AggregateItem.FIELD_SCREEN_NAME} != :screenName"
    )
    /**
     * A row whose screen name is NULL fails the != test in SQL and is kept.
     */
    suspend fun deleteAllScreensExcept(screenName: String)

    /**
     * Delete [AggregateItem] in [TABLE_AGG_ITEMS] by [screenName] and [subscreenName].
     */
    @Query(
        "DELETE FROM $TABLE_AGG_ITEMS " +
            "WHERE ${AggregateItem.FIELD_SCREEN_NAME} = :screenName AND " +
            "${AggregateItem.FIELD_SUBSCREEN_NAME} = :subscreenName"
    )
    /**
     * The subscreen parameter is non-null, so rows stored without a subscreen never match this
     * delete.
     */
    suspend fun deleteByScreenAndSubscreenName(screenName: String, subscreenName: String)

    @Query("DELETE FROM $TABLE_AGG_ITEMS WHERE ${AggregateItem.FIELD_SOURCE_ID} = :sourceId AND ${AggregateItem.FIELD_SCREEN_NAME} = :screenName")
    suspend fun deleteByScreenNameAndSourceId(screenName: String, sourceId: String)
}
