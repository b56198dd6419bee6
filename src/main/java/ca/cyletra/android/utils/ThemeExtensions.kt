package ca.cyletra.android.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.ui.ThemedContent

/**
 * The background's colour for the current theme; throws for a colour text Color cannot parse.
 */
fun getColor(background: Background, themedContent: ThemedContent): Int =
    Color.parseColor(if (themedContent.isDarkTheme()) background.darkTheme else background.lightTheme)

fun getColor(textTheme: TextTheme, themedContent: ThemedContent): Int =
    Color.parseColor(if (themedContent.isDarkTheme()) textTheme.darkTheme else textTheme.lightTheme)

/**
 * The resource id a theme attribute points to (a drawable, for example).
 */
fun getThemedResource(context: Context, @AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.resourceId
}

fun Context.getThemedColor(@AttrRes attr: Int): Int = resolveThemedAttr(attr)

fun Int.dpToPixels(context: Context): Float = toFloat().dpToPixels(context)

fun Float.dpToPixels(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
