package ca.cyletra.android.data.handler

import android.content.ContentValues

/**
 * Turns a downloaded feed into provider rows for the content id.
 */
interface BaseFeedHandler {
    suspend fun parse(json: String?, id: String?): ArrayList<ContentValues>?
}
