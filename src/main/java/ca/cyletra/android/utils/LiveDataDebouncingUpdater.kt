package ca.cyletra.android.utils

import androidx.lifecycle.LiveData
import ca.cyletra.core.Event

/**
 * The lineups' refresh requests, as the LiveData<Event<Unit>> they observe. Nothing in the app
 * posts one yet, so a lineup refreshes only when asked by the user.
 */
class LiveDataDebouncingUpdater : LiveData<Event<Unit>>(), DebouncingUpdater
