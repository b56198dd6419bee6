package ca.cyletra.android.data.model

/**
 * No generated adapter; Moshi reads it through KotlinJsonAdapterFactory.
 */
data class App(
    val name: String? = null,
    val version: String? = null,
    val section: String? = null
)
