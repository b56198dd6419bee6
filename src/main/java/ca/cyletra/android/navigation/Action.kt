package ca.cyletra.android.navigation

import androidx.navigation.NavActionBuilder
import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.R

/**
 * An action that a graph creator adds to a node, pointing at a [Destination].
 */
interface Action {
    fun addTo(builder: NavDestinationBuilder<*>)

    /**
     * Without animation the action keeps the navigator's own (no) transition.
     */
    fun NavActionBuilder.defaultAnimations(animate: Boolean = true) {
        if (animate) {
            navOptions {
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
