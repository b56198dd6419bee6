/*
 * Acts only on SubNavigationNavDetails: it builds pager arguments, marks them to hide the bottom
 * navigation and lock the drawer, navigates via SubNavigationAction and returns true; any other
 * details return false.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.subnav.NavigationPagerFragment

class SubNavigationNavActionHandler : NavActionHandler {
	override fun handle(navAction: NavAction) =
		if (navAction.navDetails is SubNavigationNavDetails) {
			// The !! below throws when subTabs is null, before any navigation happens.
			navAction.navDetails.run {
				NavigationPagerFragment
					.createArgs(
						tabs = subTabs!!,
						title = title,
						itemId = itemId,
						header = header
					)
					.apply {
						putBoolean("hide_bottom_nav", true)
						putBoolean("lock_drawer", true)
					}
					.also {
						navAction.navController.navigate(SubNavigationAction.getId(), it)
					}
			}
			true
		} else {
			false
		}
}
