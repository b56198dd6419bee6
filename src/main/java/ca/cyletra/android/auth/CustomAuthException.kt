/*
 * Exception carrying an event name and an optional response string.
 */
package ca.cyletra.android.auth

class CustomAuthException(override val message: String, val event : String,  val response: String? = null) : Exception(message)
