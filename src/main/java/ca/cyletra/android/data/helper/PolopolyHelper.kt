/*
 * Fetches one piece of content through GqlRepository and writes the returned rows into the content
 * provider table that matches the URI's path type. buildDataUri produces URIs of the form
 * base/type/id, and getPathType and getId read path segments 1 and 2, so they assume the base URI
 * contributes exactly one segment. processUpdate is the single entry point. It fetches, resolves
 * the target table, optionally deletes that table's rows, then bulk inserts. It returns true only
 * when a table was resolved and the insert ran.
 */
package ca.cyletra.android.data.helper

import android.content.Context
import android.net.Uri
import android.os.Bundle
import ca.cyletra.android.data.contract.LineupContract
import ca.cyletra.android.data.contract.PhotoGalleryContract
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.utils.Constants
import ca.cyletra.android.utils.LogUtils.LOGI
import ca.cyletra.android.utils.LogUtils.LOGV
import ca.cyletra.logging.Logger
import org.koin.java.KoinJavaComponent.get

class PolopolyHelper(context: Context) : BaseHelper(context) {
    companion object {
        private const val TAG = "PolopolyHelper"

        private val logger = get<Logger>(Logger::class.java)

        @JvmStatic
        fun buildDataUri(pathType: String, polopolyId: String): Uri {
            return Constants.CONTENT_URI_POLOPOLYHELPER.buildUpon()
                .appendPath(pathType)
                .appendPath(polopolyId).build()
        }

        fun getPathType(uri: Uri) = uri.pathSegments[1]

        fun getId(uri: Uri) = uri.pathSegments[2]

        /**
         * Always builds a "story" URI with an empty Bundle, so the flush flag is missing from
         * extras and defaults to true, clearing the story rows first.
         */
        suspend fun PolopolyHelper.download(id: String): Boolean {
            return processUpdate(
                buildDataUri("story",
                    id
                ), Bundle())
        }
    }

    override suspend fun processUpdate(uri: Uri?, extras: Bundle?): Boolean {
        LOGI(TAG, "processUpdate(..) with uri: $uri and extras: $extras")
        // A missing key yields true, but null extras yield null, which skips the delete below.
        val needCacheFlush = extras?.getBoolean("key_cache_flush", true)
        // A null uri gives a null id, which is still passed to parseStory.
        val id = uri?.let { getId(uri) } ?: null

        try {
            val gql = get<GqlRepository>(GqlRepository::class.java)
            // The id is fetched as a story whatever the path type; the type only chooses the
            // destination table.
            val result = gql.parseStory(id)
            if (result != null) {
                LOGV(TAG, "ContentValues = $result")
                val providerTable = uri?.let { resolveProvider(it) }

                if (providerTable != null) {
                    val resolver = mContext.contentResolver
                    if (needCacheFlush == true) {
                        // Removing every row at the table URI first means the insert replaces the
                        // stored content instead of adding to it.
                        val nrows = resolver.delete(providerTable, null, null)
                        LOGI(TAG, "Deleted $nrows rows")
                    }

                    val ninserted = resolver.bulkInsert(providerTable, result.toTypedArray())
                    LOGI(TAG, "Inserted $ninserted rows")

                    // The list is emptied once its rows are in the provider.
                    result.clear()

                    return true
                }

                logger.e(TAG, "Failed to process story $id", Throwable("Failed to process content of $id"))

                return false
            }

            logger.e(TAG, "Failed to fetch story $id",Throwable("Failed to fetch content of $id"))

            return false

        } catch (e: Exception) {
            val errorMessage = "Unable to open download and parse from polopoly: . Error:" + e.message
            logger.e(TAG, errorMessage)
        }

        return false
    }

    /**
     * "page", "promocollection" and "ticker" all map to the lineup table; any other type returns
     * null, and processUpdate then logs a failure and returns false.
     */
    private fun resolveProvider(data: Uri): Uri? = when (getPathType(data)) {
        "story" -> StoryContract.Story.buildStoryUri(getId(data))
        "photogallery" -> PhotoGalleryContract.PhotoGallery.buildGalleryUri(getId(data))
        "page", "promocollection", "ticker" -> LineupContract.Lineup.buildLineupUri(getId(data))
        else -> null
    }
}
