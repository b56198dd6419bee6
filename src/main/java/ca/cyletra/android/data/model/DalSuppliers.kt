/*
 * Bundle and String helpers that turn absent, empty or sentinel values into null.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

internal fun Bundle.getNonEmptyStringOrNull(key: String): String? =
    getString(key)?.takeIf { it.isNotEmpty() }

/**
 * A missing key returns the Int.MIN_VALUE default and becomes null, and a stored Int.MIN_VALUE is
 * also reported as null.
 */
internal fun Bundle.getValidIntOrNull(key: String): Int? =
    getInt(key, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }

internal fun Bundle.getValidLongOrNull(key: String): Long? =
    getLong(key, Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }

internal fun Bundle.getValidDoubleOrNull(key: String): Double? =
    getDouble(key, Double.MIN_VALUE).takeIf { it != Double.MIN_VALUE }

fun String?.getNonEmptyStringOrNull(): String? =
        this?.takeIf { it.isNotEmpty() }

fun String?.getNonEmptyStringOrDefault(default: String): String? =
    if (this.isNullOrEmpty()) default else this

/**
 * Returns cbcId only when plusId is null or empty; for plusId "x" it returns null.
 */
internal fun setCBCIdBasedOnAuthentication(cbcId: String?, plusId: String?): String? =
        if (plusId.isNullOrEmpty()) cbcId else null
