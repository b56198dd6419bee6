/*
 * Holds the alert keys still pending between a reconcile call and the matching handled call.
 */
package ca.cyletra.android.lineup

import ca.cyletra.core.extensions.symmetricDifference

internal class AlertChangesBuffer {

    private var bufferedAlertChanges: Set<String> = setOf()

    fun onAlertChangesHandled() {
        bufferedAlertChanges = setOf()
    }

    /**
     * With nothing pending, the incoming set is stored and returned as is; otherwise it is
     * combined with the pending set via symmetricDifference.
     */
    fun reconcileAlertChanges(alertChanges: Set<String>): Set<String> {
        bufferedAlertChanges = when {
            bufferedAlertChanges.isNotEmpty() -> {
                alertChanges.symmetricDifference(bufferedAlertChanges)
            }
            else -> alertChanges
        }

        return bufferedAlertChanges
    }
}
