/*
 * Exposes a flow that emits sets of string keys for changed alerts.
 */
package ca.cyletra.android.lineup

import kotlinx.coroutines.flow.Flow

interface AlertChangesRepository {
    fun changes(): Flow<Set<String>>
}
