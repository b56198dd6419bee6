package ca.cyletra.android.data.model

/**
 * No generated adapter; Moshi reads it through KotlinJsonAdapterFactory.
 */
data class Feature(
    val name: String? = null
)
