@file:JvmName("CbcUtilsKt")

package ca.cyletra.android.utils

import android.os.Build
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.service.CategorySubscriber

/**
 * Parse the settings to enable/disable the cast feature.
 */
fun isChromecastAllowed(remoteAppConfig: RemoteAppConfig?): Boolean =
    remoteAppConfig?.isChromeCastAllowed == true

/**
 * The expression body passes the result of registerAlerts through unchanged.
 */
fun subscribeToAlerts(categorySubscriber: CategorySubscriber) =
    categorySubscriber.registerAlerts()

/**
 * Returns the device brand and model.
 */
fun getDeviceHardwareName(): String = "${Build.BRAND} ${Build.MODEL}"
