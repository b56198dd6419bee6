/*
 * Registers the tab tooltip parts in one Koin module: the nav action handler and destination as
 * singletons bound to their shared interfaces, and a singleton FragmentFactoryParams whose creator
 * resolves the dialog on each call.
 */
package ca.cyletra.android.news.refresh.tabtooltip

import androidx.fragment.app.Fragment
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.dsl.bind
import org.koin.dsl.module

object TabTooltipModule {
    val tooltip = module {
        single {
            TabTooltipNavActionHandler()
        } bind NavActionHandler::class
        single {
            TabTooltipDestination()
        } bind Destination::class
        single {
            // Lets the fragment factory build the tooltip dialog through Koin.
            object : FragmentFactoryParams {
                override val clazz: Class<out Fragment> = TabTooltipDialogFragment::class.java
                override val creator: () -> Fragment = {
                    this@single.get<TabTooltipDialogFragment>()
                }
            }
        } bind FragmentFactoryParams::class
        // A factory, not a single, so each creator call gets a new dialog instance, with
        // mediaQuery resolved from Koin.
        factory<TabTooltipDialogFragment> {
            TabTooltipDialogFragment(mediaQuery = get())
        }
    }
}
