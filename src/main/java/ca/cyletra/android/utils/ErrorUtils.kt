package ca.cyletra.android.utils

import ca.cyletra.android.core.CbcApplication

/**
 * User-facing error texts, looked up by string resource name.
 */
object ErrorUtils {
    /**
     * The text of the string resource named [key]; the key itself when there is none.
     */
    @JvmStatic
    fun getErrorMessage(key: String): String {
        val context = CbcApplication.context
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }
}
