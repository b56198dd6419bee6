/*
 * Maps change events on the selected-alerts preference key to the set of alerts toggled since the
 * last emission.
 */
package ca.cyletra.android.lineup

import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import ca.cyletra.core.extensions.symmetricDifference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SharedPrefsAlertChangesRepository(private val prefs: CbcSharedPreferences) : AlertChangesRepository {

    /**
     * Seeded at construction, so the first emission compares against that selection.
     */
    private var previousSelectedAlerts: Set<String> = prefs.getSelectedAlerts()

    // Emits the alerts added or removed since the previous change.
    override fun changes(): Flow<Set<String>> =
        prefs.sharedPreference.changes(prefs.getSelectedAlertsPrefsKey())
            .map {
                // Previous {a, b}, current {b, c} yields {a, c}; onEach then stores the new
                // baseline.
                previousSelectedAlerts.symmetricDifference(prefs.getSelectedAlerts())
            }
            .onEach { previousSelectedAlerts = prefs.getSelectedAlerts() }
}
