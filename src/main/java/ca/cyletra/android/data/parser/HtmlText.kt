package ca.cyletra.android.data.parser

private val htmlTagRegex = Regex("<[^>]*>")

/**
 * The text of an HTML fragment: every tag is dropped, the text between tags stays.
 */
fun removeHtmlFromStringWithRegex(html: String): String = htmlTagRegex.replace(html, "")
