package ca.cyletra.android.data.model

/**
 * Polopoly ids are all digits.
 */
fun String?.isPolopoly(): Boolean = !isNullOrEmpty() && all { it.isDigit() }

/**
 * The DAL "cms" value of a media item, from its source.
 */
fun String?.getMediaDalContentCms(): String? =
    if (equals("Polopoly", ignoreCase = true)) "polopoly" else getNonEmptyStringOrNull()?.lowercase()
