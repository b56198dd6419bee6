/*
 * Passes an action to each handler in list order, stopping at the first that returns true.
 */
package ca.cyletra.android.navigation

class NavActionHandlerDelegate(
  private val handlers: List<NavActionHandler>
) : NavActionHandler {
  /**
   * Returns false when the list is empty or no handler accepts.
   */
  override fun handle(navAction: NavAction): Boolean {
    return handlers.any { navActionHandler ->
        navActionHandler.handle(navAction)
    }
  }
}
