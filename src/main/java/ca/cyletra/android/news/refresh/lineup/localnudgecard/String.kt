/*
 * Replaces exactly "NL" with "Newfoundland & Labrador"; other strings are returned unchanged.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

fun String.sanitize(): String {
    return when (this) {
        "NL" -> "Newfoundland & Labrador"
        else -> this
    }
}
