package ca.cyletra.android.navigation

import androidx.navigation.NavActionBuilder
import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.R

/**
 * An action that a graph creator adds to a node, pointing at a [Destination].
 */
interface Action {
    fun addTo(builder: NavDestinationBuilder<*>)

    fun NavActionBuilder.defaultAnimations(animate: Boolean = true) =
        defaultAnimations(this, animate)

    /**
     * Without animation the action keeps the navigator's own (no) transition.
     */
    fun defaultAnimations(builder: NavActionBuilder, animate: Boolean) {
        if (animate) {
            builder.navOptions {
                anim {
                    enter = R.anim.nav_default_enter_anim
                    exit = R.anim.nav_default_exit_anim
                    popEnter = R.anim.nav_default_pop_enter_anim
                    popExit = R.anim.nav_default_pop_exit_anim
                }
            }
        }
    }
}
