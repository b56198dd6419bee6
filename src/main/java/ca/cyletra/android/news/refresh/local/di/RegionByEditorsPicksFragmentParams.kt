/*
 * Pairs RegionByEditorsPicksFragment's class with a lambda that builds the fragment through
 * constructor injection. A fragment factory can then create it with its dependencies instead of
 * relying on a no-argument constructor. Every argument is looked up in the captured Koin scope on
 * each call of the lambda.
 */
package ca.cyletra.android.news.refresh.local.di

import androidx.fragment.app.Fragment
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.news.refresh.local.RegionByEditorsPicksFragment
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.core.scope.Scope

class RegionByEditorsPicksFragmentParams(
    scope: Scope,
) : FragmentFactoryParams {
    /**
     * Names the class that the creator below returns.
     */
    override val clazz: Class<out Fragment> = RegionByEditorsPicksFragment::class.java

    /**
     * getAll returns every registered NavDetailsHandlingAdapterDelegateFactory<Any>, or an empty
     * list if none is registered; it never fails for lack of definitions.
     */
    override val creator: () -> Fragment = {
        RegionByEditorsPicksFragment(
            vmFactoryFactory = scope.get(),
            continuousStoryViewModelFactory = scope.get(),
            togglingVmFactory = scope.get(),
            scrollVmFactory = scope.get(),
            baseContentNavigator = scope.get(),
            requestCreator = scope.get(),
            lineupItemCardBinder = scope.get(),
            lineupItemDiffCallback = scope.get(),
            adProvider = scope.get(),
            errorScreenFactory = scope.get(),
            contentPackageViewFactory = scope.get(),
            phoneStyleLineupConfiguration = scope.get(),
            contextCardItemCardBinder = scope.get(),
            adapterDelegateFactories =
                scope.getAll<NavDetailsHandlingAdapterDelegateFactory<Any>>(),
        )
    }
}
