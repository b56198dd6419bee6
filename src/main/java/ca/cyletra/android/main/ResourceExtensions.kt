package ca.cyletra.android.main

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DrawableRes

/**
 * Converts a size in dp to whole pixels.
 */
fun Context.getDimension(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/**
 * The drawable named by a config (e.g. a tab's localIcon); 0 when there is none.
 */
@DrawableRes
fun getDrawableResource(context: Context, name: String): Int =
    context.resources.getIdentifier(name, "drawable", context.packageName)
