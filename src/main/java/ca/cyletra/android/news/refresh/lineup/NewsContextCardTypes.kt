/*
 * Holds one string constant, LOCAL, whose value is "Local".
 */
package ca.cyletra.android.news.refresh.lineup

internal object NewsContextCardTypes {
    const val LOCAL = "Local"
}
