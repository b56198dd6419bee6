package ca.cyletra.android.navigation

/**
 * Returns true when it took the action, so [NavActionHandlerDelegate] stops there.
 */
interface NavActionHandler {
    fun handle(navAction: NavAction): Boolean
}
