/*
 * Unchecked RuntimeException carrying an optional message and cause.
 */
package ca.cyletra.android.utils

class WebViewErrorException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
