package ca.cyletra.core

/**
 * Supplies the User-Agent that the app's web and API clients send.
 */
interface UserAgentProvider {
    val userAgent: String
}
