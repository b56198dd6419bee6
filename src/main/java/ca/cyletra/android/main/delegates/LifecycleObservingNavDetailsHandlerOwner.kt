package ca.cyletra.android.main.delegates

import androidx.lifecycle.DefaultLifecycleObserver
import ca.cyletra.android.navigation.NavDetailsHandler

/**
 * A lifecycle observer of the main screen that may navigate through the screen's handler.
 */
interface LifecycleObservingNavDetailsHandlerOwner : DefaultLifecycleObserver {
    interface Factory {
        fun create(navDetailsHandler: NavDetailsHandler): LifecycleObservingNavDetailsHandlerOwner
    }
}
