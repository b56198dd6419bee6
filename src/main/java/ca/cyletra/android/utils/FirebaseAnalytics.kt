/*
 * Sanitizes event names and parameters before they go to FirebaseAnalytics.logEvent. Names and
 * keys pass through sanitizeKey. logSanitizedEvent also copies the bundle through sanitize, while
 * the builder overload sends ParametersBuilder's result as built.
 */
package ca.cyletra.android.utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

/**
 * @exclude
 */
private const val MAX_KEY_LENGTH = 40

private const val MAX_VALUE_LENGTH = 100

private const val MAX_PARAMETERS = 25

private val invalidChars = "\\W".toRegex()

fun FirebaseAnalytics.logEvent(event: String, block: ParametersBuilder.() -> Unit) {
    logEvent(event.sanitizeKey(), ParametersBuilder().apply(block).build())
}

fun FirebaseAnalytics.logSanitizedEvent(event: String, parameters: Bundle?) {
    CbcTracking.getLogger().d("Firebase", "Bundle parameters are : $parameters")
    logEvent(event.sanitizeKey(), parameters?.let { sanitize(it) })
}

/**
 * Lowercases whatever the device's locale, swaps non-word characters for "_", then cuts to 40
 * characters.
 */
fun String.sanitizeKey(): String {
    return lowercase(Locale.ROOT)
        .replace(invalidChars, "_")
        .take(MAX_KEY_LENGTH)
}

fun String.sanitizeValue(): String {
    return take(MAX_VALUE_LENGTH)
}

/**
 * Ints, longs, floats, doubles and booleans keep their type; strings are cut to 100 characters,
 * and any other value, null included, is stored as its string form, cut the same way.
 */
private fun sanitize(source: Bundle): Bundle {
    return with(Bundle()) {
        with(CbcTracking.getLogger()) {
            d("Firebase", "Key set values : ${source.keySet()} and size : ${source.keySet().size}")
        }
        // Keys are cleaned before the cut to 25, in keySet order; keys that clean alike, such as
        // "Page-Name" and "page name" (both "page_name"), collide and the later put wins.
        source.keySet()
            .map { key -> Pair(key.sanitizeKey(), source.get(key)) }
            .take(MAX_PARAMETERS)
            .forEach { (key, value) ->
                when (value) {
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    is String -> putString(key, value.sanitizeValue())
                    else -> putString(key, "$value".sanitizeValue())
                }
            }
        this
    }
}

// Removes every key except the first n.
fun Bundle.take(n: Int): Bundle {
    with(keySet()) {
        // Keeps the first n keys in iteration order; subtract builds a separate set, so the
        // removals don't iterate over the set they change.
        val toKeep = take(n)
        val toRemove = subtract(toKeep)
        toRemove.forEach { key ->
            this@take.remove(key)
        }
    }
    return this
}
