/*
 * Immutable state holding the alert list, a loading flag and an optional error message.
 */
package ca.cyletra.android.alerts

import ca.cyletra.android.model.Alert

data class ViewState(
    val alerts: List<Alert> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null
)
