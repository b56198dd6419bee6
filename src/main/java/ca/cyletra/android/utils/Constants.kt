/*
 * Holds string keys and content URIs as companion members, so Java and Kotlin read them without an
 * instance; each content URI is the data-service authority with one path segment appended.
 */
package ca.cyletra.android.utils

import android.net.Uri

/**
 * Shared preference names and the content URIs the data fetcher routes to its helpers.
 */
class Constants {
    companion object {
        const val FIRST_LAUNCH = "first_launch"
        const val PREFERENCES_NAME = "cbc_preferences"

        @JvmField
        val AUTHORITY_URI_DATA_SERVICE: Uri =
            Uri.parse("content://ca.cyletra.android.data.service.data")

        @JvmField
        val CONTENT_URI_ALERTS: Uri = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, "alerts")

        @JvmField
        val CONTENT_URI_CATEGORY: Uri = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, "category")

        @JvmField
        val CONTENT_URI_MPXHELPER: Uri = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, "mpx")

        @JvmField
        val CONTENT_URI_POLOPOLYHELPER: Uri = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, "polopoly")

        @JvmField
        val CONTENT_URI_STORYHELPER: Uri = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, "story")
    }
}
