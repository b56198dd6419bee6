/*
 * Supplies "news" as the name identifying this navigation configuration.
 */
package ca.cyletra.android.news.refresh.navigation

import ca.cyletra.android.navigation.NavigationConfigName

class NewsNavigationConfigName : NavigationConfigName {
    override val name: String
        get() = "news"
}
