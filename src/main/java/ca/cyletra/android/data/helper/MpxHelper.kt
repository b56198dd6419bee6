/*
 * Downloads a feed for an id carried in a content URI, parses it into rows and stores them in the
 * lineup table through the ContentResolver. buildDataUri encodes a path type and id as URI path
 * segments, and processUpdate reads them back with getPathType and getId. processUpdate builds one
 * of two query strings from the extras, downloads the text with Network.downloadString and passes
 * it to MpxHandler.parse. It can delete old lineup rows before bulk inserting the new ones,
 * returning true after insertion and false when parsing yields null or an IOException occurs.
 */
package ca.cyletra.android.data.helper

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import ca.cyletra.android.data.contract.LineupContract
import ca.cyletra.android.data.handler.BaseFeedHandler
import ca.cyletra.android.data.handler.MpxHandler
import ca.cyletra.android.utils.Constants
import ca.cyletra.android.utils.LogUtils
import ca.cyletra.android.utils.Network
import java.io.IOException

class MpxHelper(context: Context) : BaseHelper(context) {
    companion object {
        private const val TAG = "MpxHelper"

        /**
         * Appends pathType and then mpxId as separate segments, so getPathType and getId find them
         * at indices 1 and 2 when the base URI has a single path segment.
         */
        fun buildDataUri(pathType: String?, mpxId: String?): Uri {
            return Constants.CONTENT_URI_MPXHELPER.buildUpon().appendPath(pathType).appendPath(mpxId).build()
        }

        fun getPathType(uri: Uri): String {
            return uri.pathSegments[1]
        }

        fun getId(uri: Uri): String {
            return uri.pathSegments[2]
        }
    }

    @Throws(IOException::class)
    override suspend fun processUpdate(uri: Uri?, extras: Bundle?): Boolean {
        LogUtils.LOGI(TAG, "processUpdate(..) with uri: $uri and extras: $extras")
        val mpxHandler: BaseFeedHandler = MpxHandler()
        // uri and extras must be non-null or the !! throws; a missing cache-flush flag defaults to
        // true, which replaces existing rows.
        val cacheFlush = extras!!.getBoolean("key_cache_flush", true)
        val mpxId = getId(uri!!)
        val isCustomVideoContent = extras.getBoolean("key_is_custom_video_content", false)
        // Custom video content uses a fixed show filter limited to 17 items and leaves mpxId and
        // the path type out of the query; otherwise mpxId becomes the category filter.
        val query =
            if (isCustomVideoContent) {
                val cbcShows = String
                    .format(
                        "&byCustomValue={cbc\$show} {%s},{cbc\$type} {Full Program}",
                        "The National - Full Show|Power and Politics|CBC News Vancouver " +
                            "at 6|CBC News: Northbeat|CBC News: Saskatchewan at 6:00|" +
                            "CBC News: Calgary at 6:00|CBC News: Edmonton at 6:00|" +
                            "CBC News: Winnipeg at 6:00|CBC News: Toronto at 6:00|" +
                            "CBC News: Ottawa at 6:00|CBC News: Windsor at 6:00|" +
                            "CBC News: Igalaaq|CBC News: Montreal at 6:00|" +
                            "CBC News: Nova Scotia at 6:00|CBC News: Compass at 6:00|" +
                            "CBC News: New Brunswick at 6:00|Here and Now"
                    )
                "range=1-17&sort=pubDate|desc$cbcShows"
            } else {
                var query =
                    String.format(
                        "q=*&sort=pubDate|desc&byCategories=%s&fields=guid,id," +
                            "title,description,:audioVideo,:adCategoryExclusion,:adOrder," +
                            "pubDate,plmedia\$defaultThumbnailUrl," +
                            "media\$categories,media\$name,media\$content" +
                            "&byCustomValue={liveOndemand}{On-Demand}",
                        mpxId
                    )
                // Only the "video" path type adds the video filter and a 50-item range; other
                // types send no range.
                if (getPathType(uri).equals("video")) {
                    query += ",{audioVideo}{Video}&range=1-50"
                }
                query
            }

        // Uri.encode leaves = and & intact so the parameter structure survives, while braces,
        // pipes, dollar signs, commas and spaces are percent-encoded.
        val filteredUrl =
            ("https://feed.example/f/FEED_ACCOUNT/FEED_ID?" + Uri.encode(query, "=&"))
        return try {
            LogUtils.LOGI(
                TAG,
                "downloading stream from url: $filteredUrl"
            )
            val resultFromWebService = Network.downloadString(filteredUrl)
            // A null parse result returns false before the content provider is touched, so
            // existing rows survive a failed parse.
            val cvList =
                mpxHandler.parse(resultFromWebService, mpxId) as ArrayList<ContentValues>?
                    ?: return false
            LogUtils.LOGV(TAG, "ContentValues = $cvList")
            val lineupUri = LineupContract.Lineup.buildLineupUri(mpxId)
            val cr = mContext.contentResolver
            // With flushing on, old rows for this lineup are deleted before the insert and
            // replaced; with it off, new rows are added alongside existing ones.
            if (cacheFlush) {
                val count =
                    cr.delete(lineupUri, null, null)
                LogUtils.LOGI(
                    TAG,
                    "Deleted $count rows"
                )
            }
            val count =
                cr.bulkInsert(
                    lineupUri,
                    cvList.toTypedArray()
                )
            LogUtils.LOGI(
                TAG,
                "Inserted $count rows"
            )
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
