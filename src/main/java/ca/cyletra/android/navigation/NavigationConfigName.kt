package ca.cyletra.android.navigation

/**
 * Names the app's navigation config (the persisted and remote copies are named after it).
 */
interface NavigationConfigName {
    val name: String
}
