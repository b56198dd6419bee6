/*
 * Calls registerAlerts on the category subscriber each time the observed lifecycle reaches the
 * started state, so registration repeats on every start.
 */
package ca.cyletra.android.alerts.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.cyletra.android.data.service.CategorySubscriber

class AlertsRegistrationLifecycleObserver(
    private val categorySubscriber: CategorySubscriber
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        categorySubscriber.registerAlerts()
    }
}
