/*
 * Prints messages prefixed with the library name, but only when debug mode was enabled.
 */
package ca.torvonia.kmp_listen_data.util

class Logger(private val isDebugMode: Boolean = false) {
    fun print(message: String) {
        if (isDebugMode) {
            println("${Constants.LIB_NAME} - $message")
        }
    }
}
