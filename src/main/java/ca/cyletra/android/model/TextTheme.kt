/*
 * Moshi-serialized pair of nullable light and dark theme strings, defaulting to #000000 and
 * #ffffff.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextTheme(
    val lightTheme: String?,
    val darkTheme: String?
) {
    companion object {
        @JvmStatic
        val DEFAULT = TextTheme("#000000", "#ffffff")
    }
}
