/*
 * Runs one data update described by a Bundle. It parses the key_data_uri extra and matches it
 * against UriMatcher patterns to pick a helper. That helper processes the update, and the outcome
 * is then broadcast locally. A companion flag marks that fetching is under way while the update
 * runs, and a finally block clears it even if processing throws. The broadcast carries the success
 * flag, plus the success or failure toast text when the bundle has one. URI patterns and their
 * route codes are registered once, in the companion's init block.
 */
package ca.cyletra.android.data.service

import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.cyletra.android.data.helper.AggregateContentHelper
import ca.cyletra.android.data.helper.BaseHelper
import ca.cyletra.android.data.helper.ItemHelper
import ca.cyletra.android.data.helper.MpxHelper
import ca.cyletra.android.data.helper.PolopolyHelper
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.utils.LogUtils

import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.Executors

class DataFetcher(context: Context) {

    /**
     * The application context is held so that helpers and the broadcast manager do not keep an
     * Activity alive.
     */
    private val appContext = context.applicationContext

    suspend fun handleBundle(bundle: Bundle): Boolean {
        // The flag is shared by every instance, so with overlapping runs the first one to finish
        // resets it to false.
        setIsFetching()
        // If processing throws, the exception propagates after the flag is reset, and no broadcast
        // is sent.
        val success = try {
            processPendingUpdate(bundle)
        } finally {
            setStoppedFetching()
        }
        LogUtils.LOGI(TAG, "onHandleIntent(...) success=$success|| extras=$bundle")
        // A true result reads key_toast_success and a false one reads key_toast_fail; extra_toast
        // is added only when that key holds a value.
        Intent("ca.cyletra.mobile.android.cbcnewsandroidwebview.data.RECEIVER").let { receiverIntent ->
            receiverIntent.putExtra("extra_success", success)
            (if (success) bundle.getString("key_toast_success")
            else bundle.getString("key_toast_fail")).let { toast ->
                toast?.let { receiverIntent.putExtra("extra_toast", it) }
            }
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(receiverIntent)
        }
        return success
    }

    /**
     * Process any pending update described by the extras, routing it to the matching
     * updating helper.
     *
     * @param extras will contain the data we need to figure out where we need to go
     *
     */
    protected suspend fun processPendingUpdate(extras: Bundle): Boolean {
        LogUtils.LOGI(TAG, "processPendingUpdate(...)")
        // A missing key_data_uri extra makes getString return null, which Uri.parse does not
        // accept.
        val dataUri = Uri.parse(extras.getString("key_data_uri"))

        // Routing by helpers
        val baseHelper = routeUpdate(dataUri) ?: return false

        // Stays false when the helper throws IOException, so an I/O failure reports as an
        // unsuccessful update instead of propagating.
        var success = false
        // Process by baseHelper
        try {
            // Only IOException is caught here, so any other exception from the helper or from this
            // cast leaves through handleBundle.
            success = baseHelper.processUpdate(dataUri, extras) as Boolean

        } catch (e: IOException) {
            e.printStackTrace()
        }

        return success
    }

    private fun routeUpdate(uri: Uri): BaseHelper {
        return when (sUriMatcher.match(uri)) {
            AGGREGATE_CONTENT    -> AggregateContentHelper(appContext)
            POLOPOLY             -> PolopolyHelper(appContext)
            // ItemHelper is the only helper that receives this fetcher as well as the context.
            ITEM                 -> ItemHelper(appContext, this)
            STORY                -> StoryHelper(appContext)
            MPX                  -> MpxHelper(appContext)
            else                 -> throw UnsupportedOperationException("Unknown uri: " + uri)
        }
    }

    companion object {
        private val TAG = DataFetcher::class.java.simpleName

        /**
         * Outside code reads the flag only through isFetching, because the setters are private to
         * the companion.
         */
        private var fetching = false
        val isFetching: Boolean
            get() = fetching
        private fun setIsFetching() {
            fetching = true
        }
        private fun setStoppedFetching() {
            fetching = false
        }

        /**
         * Matches data URIs by their path and assigns each an integer code that selects
         * the helper handling the update.
         */
        private val sUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        /**
         * The codes only need to be distinct, and several patterns share AGGREGATE_CONTENT.
         */
        private const val AGGREGATE_CONTENT = 10
        private const val POLOPOLY = 20
        private const val ITEM = 50
        private const val STORY = 60
        private const val MPX = 70
        init {
            // In UriMatcher a * matches exactly one path segment, so aggregate-content needs one
            // pattern per depth. These cover 2 to 15 segments after aggregate-content; a path with
            // 1 or 16 segments hits the unknown-uri exception.
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "aggregate-content" + "/*/*/*/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT
            )
            // Polopoly and mpx paths take exactly two segments after their prefix, and item and
            // story paths take exactly one.
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "polopoly" + "/*/*",
                POLOPOLY
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "item" + "/*",
                ITEM
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "story" + "/*",
                STORY
            )
            sUriMatcher.addURI(
                "ca.cyletra.android.data.service.data",
                "mpx" + "/*/*",
                MPX
            )
        }

        private val DEDICATED_SCHEDULER =
            Schedulers.from(Executors.newSingleThreadExecutor())

        /**
         * Calls handleBundle directly and discards its Boolean result; any serial ordering depends
         * on how callers invoke this suspend function.
         */
        @JvmStatic
        suspend fun fetchDataSerially(bundle: Bundle, dataFetcher: DataFetcher) {
            dataFetcher.handleBundle(bundle)
        }
    }
}
