/*
 * Which toggle image a region row shows: add or remove.
 */
package ca.cyletra.android.news.refresh.managemyregions

enum class Icon {
    ADD,
    REMOVE
}
