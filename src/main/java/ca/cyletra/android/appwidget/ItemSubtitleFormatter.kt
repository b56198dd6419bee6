/*
 * Builds a widget item's subtitle from its last-update text and an optional category name, which
 * counts only when labels are enabled.
 */
package ca.cyletra.android.appwidget

internal class ItemSubtitleFormatter {

    private val categoryNameAndLastUpdateFormatter = "%s  |  %s"

    fun getSubtitle(
        lastUpdate: String,
        categoryName: String?,
        shouldShowCategoryLabels: Boolean
    ): Subtitle {
        val hasCategoryName = !categoryName.isNullOrBlank() && shouldShowCategoryLabels

        return if(lastUpdate.isBlank() && !hasCategoryName) {
            NoSubtitle
        } else if (lastUpdate.isNotBlank() && !hasCategoryName) {
            TextSubtitle(lastUpdate)
        } else {
            // Example: lastUpdate "5 min ago" with category "World" gives "World  |  5 min ago";
            // blank lastUpdate gives "World".
            val text = if(lastUpdate.isBlank() && hasCategoryName) {
                categoryName
            } else {
                String.format(
                    categoryNameAndLastUpdateFormatter,
                    categoryName,
                    lastUpdate
                )
            }
            // Reached only when hasCategoryName is true, so categoryName is non-null here.
            TextSubtitle(text!!)
        }
    }
}
