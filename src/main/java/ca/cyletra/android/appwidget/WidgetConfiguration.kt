package ca.cyletra.android.appwidget

import android.app.Activity
import ca.cyletra.aggregate.Category

/**
 * What the hosting app supplies to the home-screen widget: the screens it opens, its default
 * category and the categories it offers.
 */
interface WidgetConfiguration {
    val routerActivity: Class<out Activity>

    val mainActivity: Class<out Activity>

    val defaultWidgetCategoryAssetName: String

    val categoryRequests: List<CategoryRequest>

    fun mapCategories(categories: List<Category>): List<Category>

    fun shouldShowCategoryLabels(category: Category): Boolean
}
