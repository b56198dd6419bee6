package ca.cyletra.android.main.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import ca.cyletra.android.navigation.NavDetailsHandler
import com.google.android.material.navigation.NavigationView

/**
 * The side drawer: its content comes from the app's [Binder], put inside [scrollView].
 */
class DrawerDelegate(
    private val drawerLayout: DrawerLayout,
    private val navigationView: NavigationView
) {

    /**
     * Each graph's start destination is top level, so it shows the drawer button instead of up.
     */
    fun appBarConfiguration(graph: NavGraph): AppBarConfiguration =
        AppBarConfiguration(setOf(graph.startDestinationId), drawerLayout)

    fun setUpWithNavController(navController: NavController) =
        navigationView.setupWithNavController(navController)

    /**
     * Returns true (the item is handled) in every case.
     */
    fun open(): Boolean {
        drawerLayout.openDrawer(GravityCompat.START)
        return true
    }

    /**
     * Returns false when the drawer was already closed.
     */
    fun close(): Boolean =
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        } else {
            false
        }

    fun lock() = drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    fun unlock() = drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

    /**
     * Fills the drawer and wires its entries to the screen's handler.
     */
    interface Binder {
        val layoutRes: Int

        fun bind(navDetailsHandler: NavDetailsHandler, view: View, closeDrawer: () -> Boolean)
    }

    class Factory(private val binder: Binder) {
        fun create(
            activityDetailsHandler: NavDetailsHandler,
            drawerLayout: DrawerLayout,
            scrollView: ViewGroup,
            navigationView: NavigationView
        ): DrawerDelegate {
            val delegate = DrawerDelegate(drawerLayout, navigationView)
            val content = LayoutInflater.from(scrollView.context).inflate(binder.layoutRes, scrollView, true)
            binder.bind(activityDetailsHandler, content, delegate::close)
            return delegate
        }
    }
}
