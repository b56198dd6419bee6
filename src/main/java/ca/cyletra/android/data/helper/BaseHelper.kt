/*
 * Declares a context-holding base for helpers whose suspending processUpdate takes a URI and
 * extras, reports success, and may throw IOException.
 */
package ca.cyletra.android.data.helper

import android.content.Context
import android.net.Uri
import android.os.Bundle
import java.io.IOException

abstract class BaseHelper(@JvmField protected val mContext: Context) {

    @Throws(IOException::class)
    abstract suspend fun processUpdate(uri: Uri?, extras: Bundle?): Boolean
}
