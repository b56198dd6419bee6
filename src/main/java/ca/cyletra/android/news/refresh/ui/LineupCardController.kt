/*
 * Callback that receives close clicks from a lineup card.
 */
package ca.cyletra.android.news.refresh.ui

interface LineupCardController {
    fun onCloseClicked()
}
