package ca.cyletra.android.utils

private val whitespace = "\\s+".toRegex()
private val polopolyId = "1\\.\\d{7}".toRegex()
private val nineCmsId = "\\d{9}".toRegex()

/**
 * Number of words, taking any run of whitespace as a separator.
 */
fun String.wordCount(): Int = trim().split(whitespace).count { it.isNotEmpty() }

/**
 * A content id of the older CMS: "1." and seven digits, as in "1.1234567".
 */
fun String.isPolopolyId(): Boolean = polopolyId.matches(this)

/**
 * A content id of the newer CMS: nine digits.
 */
fun String.is9CmsId(): Boolean = nineCmsId.matches(this)

/**
 * Joins the parts with spaces, as one spoken description.
 */
fun append(vararg parts: String): String = parts.joinToString(" ")
