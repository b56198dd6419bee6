package ca.cyletra.android.main.delegates

import androidx.lifecycle.Lifecycle
import ca.cyletra.android.navigation.NavDetailsHandler

/**
 * Adds one observer from each factory to the main screen's lifecycle.
 */
class LifecycleEventsDelegate(
    private val factories: List<LifecycleObservingNavDetailsHandlerOwner.Factory>
) {
    fun setUp(navDetailsHandler: NavDetailsHandler, lifecycle: Lifecycle) {
        factories.forEach { lifecycle.addObserver(it.create(navDetailsHandler)) }
    }
}
