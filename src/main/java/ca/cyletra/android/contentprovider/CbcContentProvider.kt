package ca.cyletra.android.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Serves the one shared visitor id under [PROVIDER_NAME]; UserIdInitializer reads it from every
 * URL in [consumerUrls] and writes it through [contentUri]. The id is kept in a preferences file
 * named after the authority, one row at most.
 */
abstract class CbcContentProvider : ContentProvider() {

    abstract val PROVIDER_NAME: String

    /** The column (and stored key) holding the visitor id. */
    val visitorId = "visitor_id"

    val contentUri: Uri get() = Uri.parse("content://$PROVIDER_NAME/visitor")

    open val consumerUrls: List<String> get() = listOf(contentUri.toString())

    private val prefs get() = context!!.getSharedPreferences(PROVIDER_NAME, Context.MODE_PRIVATE)

    override fun onCreate() = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor = MatrixCursor(arrayOf(visitorId)).apply {
        prefs.getString(visitorId, null)?.let { addRow(arrayOf(it)) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        prefs.edit().putString(visitorId, values?.getAsString(visitorId)).apply()
        return uri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        insert(uri, values)
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = if (prefs.contains(visitorId)) 1 else 0
        prefs.edit().remove(visitorId).apply()
        return count
    }

    override fun getType(uri: Uri): String? = null
}
