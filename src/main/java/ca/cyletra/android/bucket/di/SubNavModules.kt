/*
 * Adds sub-navigation entries to the same Koin bindings used by BucketModules: two more
 * NavActionHandlers, an Action, a Destination and a GraphCreator.Factory. When both modules are
 * loaded, getAll calls in either module see the Actions and Destinations from both.
 */
package ca.cyletra.android.bucket.di

import ca.cyletra.android.bucket.navigation.StoryContextCardNavActionHandler
import ca.cyletra.android.bucket.navigation.SubNavLayoutGraphCreatorFactory
import ca.cyletra.android.bucket.navigation.SubNavigationAction
import ca.cyletra.android.bucket.navigation.SubNavigationDestination
import ca.cyletra.android.bucket.navigation.SubNavigationNavActionHandler
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import org.koin.dsl.bind
import org.koin.dsl.module

object SubNavModules {
    val subNav = module {
        single { StoryContextCardNavActionHandler() } bind NavActionHandler::class
        single { SubNavigationNavActionHandler() } bind NavActionHandler::class
        single { SubNavigationAction() } bind Action::class
        // Like BucketDestination, this receives every registered Action.
        single { SubNavigationDestination(getAll<Action>()) } bind Destination::class
        single { SubNavLayoutGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class
    }
}
