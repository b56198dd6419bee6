/*
 * Shorthands for setting a view's visibility, and a reader for an int theme attribute that Kotlin
 * calls as an extension and Java as resolveThemedAttrOf.
 */
package ca.cyletra.android.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Reads a colour (or other int) attribute of the current theme.
 */
fun Context.resolveThemedAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references, so an attribute that names a colour resource yields the
    // colour itself rather than the reference.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * Renamed on the JVM because the extension above already compiles to a static
 * resolveThemedAttr(Context, int) in the same file class.
 */
@JvmName("resolveThemedAttrOf")
fun resolveThemedAttr(context: Context, @AttrRes attr: Int): Int = context.resolveThemedAttr(attr)
