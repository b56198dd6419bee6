package ca.cyletra.android.utils

/**
 * Asks a lineup to refresh, at most once per burst of changes. Implementations are
 * LiveData<Event<Unit>> that the lineup observes.
 */
interface DebouncingUpdater
