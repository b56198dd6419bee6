/*
 * The two orders a region's lineup can use: editors' picks or publish time.
 */
package ca.cyletra.android.news.refresh.local

enum class SortOrder {
    EDITORS_PICKS,
    PUBLISH_TIME
}
