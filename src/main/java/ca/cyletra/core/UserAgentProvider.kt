package ca.cyletra.core

/**
 * The user agent the app sends with its requests; AppConfig provides it.
 */
interface UserAgentProvider {
    val userAgent: String
}
