/*
 * Settles one visitor id at startup and keeps the content providers, the local preference store
 * and CbcTracking in agreement. initialize returns as soon as the work is launched on ioScope, so
 * the id may not be set yet when it returns. A non-empty provider id wins and replaces a differing
 * local id. Otherwise a non-empty local id is published to the provider. Otherwise an id is
 * fetched from the auth service, then stored locally and published.
 */
package ca.cyletra.android.auth

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import ca.cyletra.android.contentprovider.CbcContentProvider
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.Initializer
import ca.cyletra.android.utils.InvalidDalResponseException
import ca.cyletra.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserIdInitializer(
    private val contentResolver: ContentResolver,
    private val cbcPreferenceManager: CbcPreferenceManager,
    private val cbcContentProvider: CbcContentProvider,
    private val logger: Logger,
    private val ioScope: CoroutineScope
) : Initializer {
    override fun initialize() {
        ioScope.launch {
            val contentProviderId = checkContentProviderForUserId()
            val localId = cbcPreferenceManager.getUserId()
            // An empty provider value counts as no id, so the local or fetched id is used instead.
            if (contentProviderId.isNullOrEmpty()) {
                if (localId.isNotEmpty()) {
                    CbcTracking.setUserId(localId)
                    addCbcUserIdToContentProvider(localId)
                } else {
                    try {
                        // The safe call turns a null response into a null id, which goes to the
                        // else branch below.
                        val cbcVisitorId = RetrofitHelper.getAuthService().getUserId()?.cbcVisitorId
                        if (cbcVisitorId != null) {
                            CbcTracking.setUserId(cbcVisitorId)
                            cbcPreferenceManager.setUserId(cbcVisitorId)
                            addCbcUserIdToContentProvider(cbcVisitorId)
                        } else {
                            logger.e(TAG, "Response with null user id", InvalidDalResponseException("Response with null user id"))
                        }
                    } catch (e: Exception) {
                        // Catches network failures from the service call and errors from the
                        // setters inside the try.
                        logger.e(TAG, "Failed to fetch user id", e)
                    }
                }
            } else {
                if (localId != contentProviderId) {
                    cbcPreferenceManager.setUserId(contentProviderId)
                }
                CbcTracking.setUserId(contentProviderId)
            }
        }
    }

    /**
     * Replaces the provider contents with one row holding the id. The delete passes a null
     * selection, so it applies no filter, and the insert then stores the value under the visitorId
     * column name.
     */
    private fun addCbcUserIdToContentProvider(storedValue: String?) {
        val values = ContentValues()
        values.put(cbcContentProvider.visitorId, storedValue)
        try {
            // Delete existing value if there is any
            contentResolver.delete(cbcContentProvider.contentUri, null, null)
            // And add the new value
            contentResolver.insert(cbcContentProvider.contentUri, values)
        } catch (ex: IllegalArgumentException) {
            logger.e(TAG, "Failed to store id in provider: ${ex.message}")
        }
    }

    /**
     * Queries the consumer URLs in order until a non-null id is found, and skips the later ones.
     * Within one cursor each row overwrites the value, so the last row wins. For example, if A
     * returns rows x then y, the result is y and B is never queried. An empty string also stops
     * the scan.
     */
    private fun checkContentProviderForUserId(): String? {
        var cbcUserId: String? = null
        try {
            for (providerUrl in cbcContentProvider.consumerUrls) {
                var cursor: Cursor? = null
                if (cbcUserId == null) {
                    cursor = contentResolver.query(Uri.parse(providerUrl), null, null, null, null)
                }
                cursor?.apply {
                    if (moveToFirst()) {
                        while (!isAfterLast) {
                            cbcUserId = getString(getColumnIndex(cbcContentProvider.visitorId))
                            moveToNext()
                        }
                    }
                    close()
                }
            }
        } catch (ex: Exception) {
            // Any exception ends the whole scan, and the id read before it, or null, is returned.
            logger.e(TAG, "checkContentProviderForUserId: exception, ${ex.message}")
        }
        return cbcUserId
    }

    companion object {
        private const val TAG = "UserIdInitializer"
    }
}
