package ca.cyletra.android.navigation

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ca.cyletra.android.R
import ca.cyletra.android.sections.SectionsTabTitleExperiment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Sets up the [BottomNavigationView] with [graphCreators]. The [BottomNavigationView] is responsible for
 * managing the graph back stack with the top level back stack for each destination in the [BottomNavigationView].
 * Returns a [LiveData] wrapping the currently selected [NavController].
 *
 * @param graphCreators an immutable list of [GraphCreator]
 * @param fragmentManager an instance of [FragmentManager]
 * @param containerId id of the container of [NavHostFragment]
 * @param intent the initial Intent that created the host
 * @param onItemReselectedWithNoPop callback to handle case of [BottomNavigationView] reselected item that produces no [NavController.popBackStack]
 * @param isRestoredState identifies if a state has been restored or not
 * @return a [LiveData] wrapping the currently selected [NavController]
 */
fun BottomNavigationView.setupWithNavController(
    graphCreators: List<GraphCreator>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    onItemReselectedWithNoPop: () -> Unit,
    isRestoredState: Boolean,
    sectionsTabTitleExperiment: SectionsTabTitleExperiment,
): LiveData<NavController> {

    val graphIdToTagMap = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()

    /*
        If present, get the default graph id. Otherwise, use the id of the graph in first position.
     */
    val defaultGraphId = graphCreators.find {
        // The first creator marked default wins; an empty graphCreators list makes first() throw.
        it.isDefaultGraph
    }?.id ?: graphCreators.first().id

    /*
        If the state is not restored, select the item with default graphId id
     */
    if (!isRestoredState) {
        // On restore the view keeps its restored selection, so the loop below attaches whichever
        // graph was selected before.
        selectedItemId = defaultGraphId
    }

    graphCreators.forEachIndexed { index, creator ->
        val fragmentTag = getFragmentTag(index)

        val navHostFragment = fragmentManager.obtainNavHostFragment(fragmentTag, containerId)

        // setGraph runs for every creator, including hosts found by tag, so each graph id is known
        // before it is compared with selectedItemId.
        val graphId = navHostFragment.navController.run {
            setGraph(creator.graph.invoke(this), creator.startDestinationArgs)
            graph.id
        }

        graphIdToTagMap.put(graphId, fragmentTag)

        // Only the selected host stays attached; every other one is detached, so a single graph is
        // shown.
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            // The host becomes the primary navigation fragment here only when the selected graph
            // is also the default one.
            fragmentManager.attachNavHostFragment(navHostFragment, graphId == defaultGraphId)

        } else {
            fragmentManager.detachNavHostFragment(navHostFragment)
        }
    }

    // Tags follow the creator index, e.g. index 2 gives "bottomNavigation#2".
    var selectedItemTag = graphIdToTagMap[selectedItemId]
    val firstFragmentTag = graphIdToTagMap[defaultGraphId]
    var isOnFirstFragment = selectedItemTag == firstFragmentTag

    // When a navigation item is selected
    setOnNavigationItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) {
            // Returning false refuses the selection, because committing fragment transactions
            // after state is saved throws.
            false
        } else {
            val newlySelectedItemTag = graphIdToTagMap[item.itemId]
            if (selectedItemTag != newlySelectedItemTag) {
                // Pop everything above the first fragment (the "fixed start destination")
                fragmentManager.popBackStack(
                    firstFragmentTag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

                // Selecting the default tab needs no transaction, since the inclusive pop above
                // already reveals it.
                if (firstFragmentTag != newlySelectedItemTag) {
                    // The transaction is named firstFragmentTag so that both the pop above and
                    // isOnBackStack can find it, and back returns to the default tab.
                    fragmentManager.beginTransaction().setCustomAnimations(
                        R.animator.nav_default_enter_anim,
                        R.animator.nav_default_exit_anim,
                        R.animator.nav_default_pop_enter_anim,
                        R.animator.nav_default_pop_exit_anim
                    )
                        .attach(selectedFragment)
                        .setPrimaryNavigationFragment(selectedFragment)
                        // The inclusive pop above leaves only the default tab attached, so it is the
                        // one to detach; popping a detach of a detached tab would attach it.
                        .detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                        .addToBackStack(firstFragmentTag)
                        .setReorderingAllowed(true)
                        .commit()
                    // Only the tab created at index 4, the fifth creator, reports a click to the
                    // experiment.
                    if (newlySelectedItemTag == getFragmentTag(4)) sectionsTabTitleExperiment.sectionClicked()
                }
                selectedItemTag = newlySelectedItemTag
                isOnFirstFragment = selectedItemTag == firstFragmentTag
                selectedNavController.value = selectedFragment.navController
                true
            } else {
                false
            }
        }
    }

    setupItemReselected(graphIdToTagMap, fragmentManager, onItemReselectedWithNoPop)

    setupDeepLinks(graphCreators, fragmentManager, containerId, intent)

    // Finally, ensure that we update our BottomNavigationView when the back stack changes
    fragmentManager.addOnBackStackChangedListener {
        // Once the named entry has been popped, e.g. by the back button, the bar is moved back to
        // the default item.
        if (!isOnFirstFragment && !fragmentManager.isOnBackStack(firstFragmentTag)) {
            selectedItemId = defaultGraphId
        }

        // Reset the graph if the currentDestination is not valid (happens when the back
        // stack is popped after using the back button)
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }

    return selectedNavController
}

/**
 * Handles routed, shortcut and general deep links for each graph
 * */
private fun BottomNavigationView.setupDeepLinks(
    graphCreators: List<GraphCreator>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
) {
    // Handle deep link
    graphCreators.forEachIndexed { index, creator ->
        val fragmentTag = getFragmentTag(index)

        // This finds the hosts created in setupWithNavController, so their graphs are already set.
        val navHostFragment = fragmentManager.obtainNavHostFragment(fragmentTag, containerId)

        val navController = navHostFragment.navController
        val id = navController.graph.id

        // In case of routed deep link
        var isDeepLinkHandled = handleRoutedDeepLink(this, intent, id, navController)

        // In case of shortcut deep link
        if (!isDeepLinkHandled) {
            // The shortcut extra is removed once handled, so later graphs in the loop fall through
            // to general handling.
            isDeepLinkHandled = handleShortcutDeepLink(this, intent)
        }

        // General deep link
        if (!isDeepLinkHandled) {
            delegateDeepLinkHandlingToNavController(this, intent, id, navController)
        }
    }
}

// If deepLinkGraphData is available delegate the navigation to the assigned navController
private fun handleRoutedDeepLink(
    bottomNavigationView: BottomNavigationView,
    intent: Intent,
    graphId: Int,
    navController: NavController
): Boolean {
    // -1 stands for an absent extra for both keys.
    val deepLinkGraphId = intent.getIntExtra("deep_link_graph_id", -1)
    val deepLinkActionId = intent.getIntExtra("deep_link_action", -1)

    val hasDeepLink = (graphId == deepLinkGraphId) && (deepLinkActionId != -1)
    if (hasDeepLink) {
        navController.navigate(deepLinkActionId, intent.extras)
        if (bottomNavigationView.selectedItemId != graphId) {
            bottomNavigationView.selectedItemId = graphId
        }
        // The extras are removed so that later graphs in the loop, and later use of this intent,
        // do not navigate again.
        intent.removeExtra("deep_link_graph_id")
        intent.removeExtra("deep_link_action")
    }

    return hasDeepLink
}

// In case of shortcut, handle the navigation to the assigned gateway
private fun handleShortcutDeepLink(bottomNavigationView: BottomNavigationView, intent: Intent): Boolean {
    val shortcutId = intent.getIntExtra("deep_link_shortcut", -1)
    val hasShortcutDeepLink = shortcutId != -1
    if (hasShortcutDeepLink) {
        bottomNavigationView.selectedItemId = shortcutId
        intent.removeExtra("deep_link_shortcut")
    }
    return hasShortcutDeepLink
}

// In case of general deep link, delegate to navController to handle
// And If deepLink is handled set  bottomNavigationView.selectedItemId = graphId
private fun delegateDeepLinkHandlingToNavController(
    bottomNavigationView: BottomNavigationView,
    intent: Intent,
    graphId: Int,
    navController: NavController
): Boolean {
    // This is true only when the controller handled the link and the selected item has to change.
    val isDeepLinkHandled = navController.handleDeepLink(intent) && bottomNavigationView.selectedItemId != graphId
    if (isDeepLinkHandled) {
        bottomNavigationView.selectedItemId = graphId
    }
    return isDeepLinkHandled
}

private fun BottomNavigationView.setupItemReselected(graphIdToTagMap: SparseArray<String>, fragmentManager: FragmentManager, onItemReselectedWithNoPop: () -> Unit) {
    setOnNavigationItemReselectedListener { item ->
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
        val navController = selectedFragment.navController
        // Pop the back stack to the start destination of the current navController graph
        if (!navController.popBackStack(
                navController.graph.startDestinationId, false
            )
        ) {
            // Reached when the graph is already at its start destination and popping removed
            // nothing.
            onItemReselectedWithNoPop.invoke()
        }
    }
}

private fun FragmentManager.detachNavHostFragment(navHostFragment: NavHostFragment) {
    // commitNow applies the detach at once, so fragment state is settled before the next creator
    // is processed.
    beginTransaction().detach(navHostFragment).commitNow()
}

private fun FragmentManager.attachNavHostFragment(
    navHostFragment: NavHostFragment,
    isPrimaryNavFragment: Boolean
) {
    beginTransaction()
        .attach(navHostFragment)
        .apply {
            if (isPrimaryNavFragment) {
                setPrimaryNavigationFragment(navHostFragment)
            }
        }
        .commitNow()
}

private fun FragmentManager.obtainNavHostFragment(
    fragmentTag: String,
    containerId: Int
): NavHostFragment {
    // First check to see if there is a fragment already attached.
    val existingFragment = findFragmentByTag(fragmentTag) as? NavHostFragment
    // Reusing the fragment found by tag keeps hosts restored by the FragmentManager instead of
    // adding duplicates.
    existingFragment?.let { return it }

    // Nothing was found. Create a new instance.
    val navHostFragment = NavHostFragment()
    beginTransaction()
        .add(
            containerId,
            navHostFragment,
            fragmentTag
        )
        .commitNow()
    return navHostFragment
}

private fun getFragmentTag(index: Int) = "bottomNavigation#$index"


/**
 * Entries are matched by the name passed to addToBackStack.
 */
private fun FragmentManager.isOnBackStack(backStackName: String): Boolean {
    for (i in 0 until backStackEntryCount) {
        if (getBackStackEntryAt(i).name == backStackName) {
            return true
        }
    }
    return false
}
