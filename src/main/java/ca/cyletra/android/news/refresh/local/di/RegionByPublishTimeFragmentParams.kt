/*
 * Gives RegionByPublishTimeFragment the same constructor-injection setup as its editors-picks
 * counterpart, with the same set of dependencies. The two differ only in the fragment class that
 * is built. The captured Koin scope is queried on each call to the creator, so nothing is resolved
 * when this params object is constructed.
 */
package ca.cyletra.android.news.refresh.local.di

import androidx.fragment.app.Fragment
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.news.refresh.local.RegionByPublishTimeFragment
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.core.scope.Scope

class RegionByPublishTimeFragmentParams(
    scope: Scope,
) : FragmentFactoryParams {
    /**
     * Names the class that the creator below returns.
     */
    override val clazz: Class<out Fragment> = RegionByPublishTimeFragment::class.java

    /**
     * Arguments are passed by name, so their order here does not matter; the adapter delegate list
     * may be empty when no matching factories are registered.
     */
    override val creator: () -> Fragment = {
        RegionByPublishTimeFragment(
            vmFactoryFactory = scope.get(),
            continuousStoryViewModelFactory = scope.get(),
            togglingVmFactory = scope.get(),
            scrollVmFactory = scope.get(),
            baseContentNavigator = scope.get(),
            requestCreator = scope.get(),
            lineupItemCardBinder = scope.get(),
            contextCardItemCardBinder = scope.get(),
            lineupItemDiffCallback = scope.get(),
            adProvider = scope.get(),
            errorScreenFactory = scope.get(),
            contentPackageViewFactory = scope.get(),
            phoneStyleLineupConfiguration = scope.get(),
            adapterDelegateFactories =
                scope.getAll<NavDetailsHandlingAdapterDelegateFactory<Any>>(),
        )
    }
}
