package ca.cyletra.android.twitter

/**
 * Colour theme of an embedded post; [value] is the service's name for it.
 */
enum class TweetTheme(val value: String) {
    LIGHT("light"),
    DARK("dark")
}
