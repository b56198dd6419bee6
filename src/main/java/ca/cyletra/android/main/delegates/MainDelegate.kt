/*
 * Coordinates the main activity's navigation chrome (toolbar, bottom navigation, drawer and
 * search) around whichever NavController the bottom navigation currently provides. setUpNavigation
 * observes a LiveData of controllers, and on each emission it wires the toolbar and drawer to that
 * controller and registers this object as its destination listener. Each destination change then
 * reads flags from the destination arguments to show or hide the toolbar and bottom bar, lock the
 * drawer, set search mode and set the title. Factory.create builds all the sub-delegates from the
 * activity's view binding. Until setUpNavigation runs, currentNavController returns null and
 * navigateUp returns false.
 */
package ca.cyletra.android.main.delegates

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.subnav.NavigationPagerFragment

class MainDelegate(
    private val bottomNavigationDelegate: BottomNavigationDelegate,
    private val searchDelegate: SearchDelegate,
    private val toolbarDelegate: ToolbarDelegate,
    private val drawerDelegate: DrawerDelegate,
    private val playInAppReviewDelegate: PlayInAppReviewDelegate,
    private val notificationPermissionDelegate: NotificationPermissionDelegate,
    private val playInAppUpdateDelegate: PlayInAppUpdateDelegate
) : NavController.OnDestinationChangedListener {

    /**
     * Rewritten on every destination change from the "search_mode_enabled" argument, and passed to
     * the search delegate whenever the menu is built.
     */
    private var isInSearchMode = false

    /**
     * Null until setUpNavigation runs; after that, the LiveData's current value is the controller
     * for the active bottom navigation tab.
     */
    private var navControllerState: LiveData<NavController>? = null

    /**
     * Holds the id of the destination a search was started from, falling back to Graph.home when
     * the back stack has no current entry.
     */
    @IdRes
    private var startDestinationId: Int? = null

    /**
     * Returns null before setUpNavigation, and also while the LiveData has not yet emitted a
     * controller.
     */
    fun currentNavController(): NavController? = navControllerState?.value

    fun isInSearchMode() = isInSearchMode

    fun launchInAppReview() = playInAppReviewDelegate.launchReview()

    fun launchNotificationPermission() =
        notificationPermissionDelegate.launchNotificationPermission()

    fun setupInAppUpdate(remoteAppConfig: RemoteAppConfig) =
        playInAppUpdateDelegate.setupInAppUpdate(remoteAppConfig)

    fun setUpNavigation(
        isRestoredState: Boolean,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent,
        onItemReselectedWithNoPop: () -> Unit
    ) {

        // The returned LiveData can emit a new controller, for example when the tab changes, so
        // the observer below rewires everything on each emission.
        val data = bottomNavigationDelegate.setUpNavigation(
            fragmentManager, containerId, intent, onItemReselectedWithNoPop, isRestoredState
        )
        data.observe(lifecycleOwner) { navController ->
            toolbarDelegate.setUpWithNavController(
                navController,
                drawerDelegate.appBarConfiguration(navController.graph)
            )
            drawerDelegate.setUpWithNavController(navController)

            // Set up listener for "navigation changed" event
            navController.removeOnDestinationChangedListener(this)
            navController.addOnDestinationChangedListener(this)
        }
        // Stored after observe is set up; callers reach the current controller through this
        // LiveData's value.
        navControllerState = data
    }

    /**
     * Returns false when there is no controller yet or when the back stack has nothing to pop.
     */
    fun navigateUp() = currentNavController()?.popBackStack() ?: false

    fun closeDrawer() = drawerDelegate.close()

    fun onActionModeStarted() =
        toolbarDelegate.onActionModeStarted()

    fun onActionModeFinished() =
        toolbarDelegate.onActionModeFinished()

    /**
     * Uses the search mode flag set by the most recent destination change.
     */
    fun setUpMenu(menu: Menu, hideRadioIcon: Boolean) =
        searchDelegate.setUp(menu, isInSearchMode, hideRadioIcon)

    /**
     * The home button opens the drawer and returns the drawer delegate's result; any other item
     * returns false so the activity handles it.
     */
    fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> drawerDelegate.open()
        else -> false
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        setNavigationVisibility(arguments)
        setSearchMode(arguments, controller)
        toolbarDelegate.setTitle(arguments)
        // True only for fragment destinations whose class is NavigationPagerFragment; dialog or
        // other destination types cast to null and give false.
        toolbarDelegate.setBgImageTopMargin((destination as? FragmentNavigator.Destination)?.className == NavigationPagerFragment::class.qualifiedName)
    }

    private fun setSearchMode(arguments: Bundle?, controller: NavController) {
        // Both a null bundle and a bundle without the key give false here.
        isInSearchMode = arguments?.getBoolean("search_mode_enabled") ?: false
        if (!isInSearchMode) {
            // `startDestinationId` refers to the destination from which we started the search
            // We must set this value AFTER the check for search mode property to make sure that
            // we don't reset its value while navigating to search destination.
            startDestinationId = controller.currentBackStackEntry?.destination?.id ?: Graph.home
        }
    }

    private fun setNavigationVisibility(arguments: Bundle?) {
        // With null arguments, the toolbar, bottom bar and drawer keep their previous state; a
        // bundle without these keys shows both bars and unlocks the drawer, since getBoolean
        // defaults to false.
        if (arguments == null) {
            return
        }
        // Hides/shows the Toolbar for the current destination
        if (arguments.getBoolean("hide_toolbar")) toolbarDelegate.hide() else toolbarDelegate.show()
        // Hides/shows the Bottom Navigation for the current destination
        if (arguments.getBoolean("hide_bottom_nav")) bottomNavigationDelegate.hide() else bottomNavigationDelegate.show()
        // Lock/unlock the navigation drawer for the current destination
        if (arguments.getBoolean("lock_drawer")) drawerDelegate.lock() else drawerDelegate.unlock()
    }

    fun onNewIntent(intent: Intent) {
        // Only ACTION_SEARCH intents are forwarded; all other actions are ignored.
        when (intent.action) {
            Intent.ACTION_SEARCH -> searchDelegate.onNewIntent(intent)
        }
    }

    fun selectItem(id: Int) = bottomNavigationDelegate.selectItem(id)

    class Factory(
        private val searchFactory: SearchDelegate.Factory,
        private val bottomNavFactory: BottomNavigationDelegate.Factory,
        private val drawerFactory: DrawerDelegate.Factory,
        private val toolbarFactory: ToolbarDelegate.Factory,
        private val lifecycleEventsDelegate: LifecycleEventsDelegate,
        private val playInAppReviewDelegateFactory: PlayInAppReviewDelegate.Factory,
        private val notificationPermissionDelegateFactory: NotificationPermissionDelegate.Factory,
        private val playInAppUpdateDelegateFactory: PlayInAppUpdateDelegate.Factory
    ) {

        // The lifecycle binding is set up and the in-app update delegate is added as a lifecycle
        // observer before the other delegates are built; isOlympicsEnabled only affects the
        // toolbar.
        fun create(
            mainActivity2: MainActivity2,
            isOlympicsEnabled: Boolean
        ): MainDelegate = with(mainActivity2) {
            // Set up activity life cycle events binding
            lifecycleEventsDelegate.setUp(this, lifecycle)

            // Set up in app update delegate
            val playInAppUpdateDelegate =
                playInAppUpdateDelegateFactory.create(this, binding.miniMediaContainer)
                    .also { playInAppUpdateDelegate ->
                        lifecycle.addObserver(playInAppUpdateDelegate)
                    }

            // Set up search
            val searchDelegate = searchFactory.create(this, this)

            // Set up bottom navigation
            val bottomNavigationDelegate = bottomNavFactory.create(binding.bottomNavigationView)

            // Set up side navigation
            val drawerDelegate = drawerFactory.create(
                activityDetailsHandler = this,
                drawerLayout = binding.drawerLayout,
                scrollView = binding.scrollView,
                navigationView = binding.navigationView
            )

            // Set up toolbar
            val toolbarDelegate = toolbarFactory.create(
                activity = this,
                toolbar = binding.toolbar,
                title = binding.titleText,
                image = binding.titleImage,
                bgImage = binding.bgImage,
                isOlympicsEnabled = isOlympicsEnabled
            )

            // Set up play in-app review delegate
            val playInAppReviewDelegate = playInAppReviewDelegateFactory.create(this)

            // Set up notification permission delegate
            val notificationPermissionDelegate = notificationPermissionDelegateFactory.create(this)

            // Return delegate
            MainDelegate(
                bottomNavigationDelegate,
                searchDelegate,
                toolbarDelegate,
                drawerDelegate,
                playInAppReviewDelegate,
                notificationPermissionDelegate,
                playInAppUpdateDelegate
            )
        }
    }
}
