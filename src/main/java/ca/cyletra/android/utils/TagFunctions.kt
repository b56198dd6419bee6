package ca.cyletra.android.utils

/**
 * [TAG] in the call form some callers use: `getTAG()` inside a class, `getTAG(this)` elsewhere.
 */
fun Any.getTAG(): String = TAG

@JvmName("tagOf")
fun getTAG(any: Any): String = any.TAG
