/*
 * Both helpers read the isTablet boolean resource, so they always agree on device class.
 */
package ca.cyletra.android.ui

import android.content.Context

import ca.cyletra.android.R

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.getDeviceType(): String {
    return if (resources.getBoolean(R.bool.isTablet)) "tablet" else "phone"
}
