/*
 * Blocking top-level helpers, visible to Java as AlertSettings, that get AlertSettingsRepository
 * from Koin and wait for its calls on the calling thread.
 */
@file:JvmName("AlertSettings")

package ca.cyletra.android.alerts

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import org.koin.java.KoinJavaComponent.get

fun setAlertsAllowed(isAllowed: Boolean) {
    runBlocking {
         val alertSettingsRepository =  get<AlertSettingsRepository>(AlertSettingsRepository::class.java)
        alertSettingsRepository.setAlertsAllowed(isAllowed)
    }
}

 fun anyAlertsEnabled(): Boolean = runBlocking {
     val alertSettingsRepository =  get<AlertSettingsRepository>(AlertSettingsRepository::class.java)
     // Only the first emitted value is read, and an empty flow or an empty result both give false.
     val alertTags = alertSettingsRepository.getEnabledAlertTags().firstOrNull()
    alertTags?.any() ?: false
}
