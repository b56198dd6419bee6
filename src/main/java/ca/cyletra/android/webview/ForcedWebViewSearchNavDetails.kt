/*
 * Carries the URL and title of a web page opened from a search query.
 */
package ca.cyletra.android.webview

import ca.cyletra.android.navigation.NavDetails

data class ForcedWebViewSearchNavDetails(
    val url: String,
    val title: String
) : NavDetails
