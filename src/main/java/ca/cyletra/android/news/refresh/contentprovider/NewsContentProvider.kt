/*
 * Subclasses CbcContentProvider and overrides only PROVIDER_NAME with the news package string.
 */
package ca.cyletra.android.news.refresh.contentprovider

import ca.cyletra.android.contentprovider.CbcContentProvider

class NewsContentProvider : CbcContentProvider() {

    override val PROVIDER_NAME: String
        get() = "ca.cyletra.android.news"
}
