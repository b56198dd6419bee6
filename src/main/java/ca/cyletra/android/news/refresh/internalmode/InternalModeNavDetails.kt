/*
 * Singleton marker that routes an internal-mode request to InternalModeNavActionHandler.
 */
package ca.cyletra.android.news.refresh.internalmode

import ca.cyletra.android.navigation.NavDetails

object InternalModeNavDetails : NavDetails
