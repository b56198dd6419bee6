/*
 * Supplies this app's widget settings: the router and main activity classes, the asset holding the
 * default category, and two category requests with different boolean flags. mapCategories renames
 * any category named News to Top Stories and leaves the others unchanged, and category labels are
 * shown only for the category whose id equals topStoriesCategoryId.
 */
package ca.cyletra.android.news.refresh.appwidget

import android.app.Activity
import ca.cyletra.aggregate.Category
import ca.cyletra.android.appwidget.CategoryRequest
import ca.cyletra.android.appwidget.WidgetConfiguration
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.ui.RouterActivity

class NewsWidgetConfiguration : WidgetConfiguration {

    override val routerActivity: Class<out Activity> = RouterActivity::class.java

    override val mainActivity: Class<out Activity> = MainActivity2::class.java

    override val defaultWidgetCategoryAssetName: String = "default_widget_category.json"

    override val categoryRequests: List<CategoryRequest> = listOf(
        CategoryRequest(
            "cbc-news-apps",
            false
        ),

        CategoryRequest(
            "cbc-regional",
            true
        )
    )

    override fun mapCategories(
        categories: List<Category>
    ): List<Category> = categories.map { category ->
        when (category.name) {
            "News" -> category.copy(name = "Top Stories")
            else -> category
        }
    }

    override fun shouldShowCategoryLabels(category: Category): Boolean =
        category.id == topStoriesCategoryId

    /**
     * Matched by id, so the label rule still applies after mapCategories has renamed the category.
     */
    private val topStoriesCategoryId: Int = 20
}
