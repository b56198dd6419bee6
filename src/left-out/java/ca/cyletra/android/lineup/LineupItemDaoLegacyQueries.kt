package ca.cyletra.android.lineup

// Out of the build: these two queries of LineupItemDao read the columns of another version's
// lineup table (CAPTION, BYLINE, ...), which Room rejects at compile time. Nothing calls them.
interface LineupItemDaoLegacyQueries {

    /**
     * Fetch all [LineupItem] using the [AggregateItem.screenName]
     * from [TABLE_AGG_ITEMS] table.
     * @return Flow of List of [LineupItem] type items
     */
    @Query(
        "SELECT " +
            "ID AS Id," +
            "TITLE AS Title," +
            "CAPTION AS Caption," +
            "DESCRIPTION AS Description," +
            "BYLINE AS Byline," +
            "IMAGE AS Image," +
            "URL AS Url," +
            "TIMESTAMP AS TimeStamp," +
            "TYPE AS Type," +
            "SUB_TYPE AS SubType," +
            "EVENT_DATE AS EventDate," +
            "RESOURCES AS Resources," +
            "CRITERIA_TITLE as CriteriaTitle," +
            "CRITERIA_VALUE as CriteriaValue," +
            "SCREEN_NAME as ScreenName " +
            "FROM $TABLE_AGG_ITEMS " +
            "WHERE ${AggregateItem.FIELD_SCREEN_NAME} = :screenName " +
            "ORDER BY PAGE, ID ASC"
    )
    /**
     * The aliases are the column names Room maps onto LineupItem. Rows sort by page, then by id
     * within a page.
     */
    fun queryLineupItemsByScreenName(screenName: String): Flow<List<LineupItem>>

    /**
     * Fetch all [LineupItem] using the [AggregateItem.screenName] and [AggregateItem.subscreenName]
     * from [TABLE_AGG_ITEMS] table.
     * @return Flow of List of [LineupItem] type items
     */
    @Query(
        "SELECT " +
            "ID AS Id," +
            "TITLE AS Title," +
            "CAPTION AS Caption," +
            "DESCRIPTION AS Description," +
            "BYLINE AS Byline," +
            "IMAGE AS Image," +
            "URL AS Url," +
            "TIMESTAMP AS TimeStamp," +
            "TYPE AS Type," +
            "SUB_TYPE AS SubType," +
            "EVENT_DATE AS EventDate," +
            "RESOURCES AS Resources," +
            "CRITERIA_TITLE as CriteriaTitle," +
            "CRITERIA_VALUE as CriteriaValue," +
            "SCREEN_NAME as ScreenName " +
            "FROM $TABLE_AGG_ITEMS " +
            "WHERE ${AggregateItem.FIELD_SCREEN_NAME} = :screenName AND " +
            "${AggregateItem.FIELD_SUBSCREEN_NAME} = :subscreenName " +
            "ORDER BY PAGE ASC"
    )
    /**
     * Only page decides the order here, so the order of rows within a page is not fixed.
     */
    fun queryLineupItemsByScreenAndSubscreenName(
        screenName: String,
        subscreenName: String
    ): Flow<List<LineupItem>>
}
