/*
 * Describes how the fragment factory builds the regions fragment from a Koin scope.
 */
package ca.cyletra.android.news.refresh.managemyregions

import androidx.fragment.app.Fragment
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.core.scope.Scope

class ManageMyRegionsFragmentParams(scope: Scope) : FragmentFactoryParams {
    override val clazz: Class<out Fragment> = ManageMyRegionsFragment::class.java

    /**
     * The lambda resolves the view model factory from the scope only when it is invoked.
     */
    override val creator: () -> Fragment = {
        ManageMyRegionsFragment(scope.get<ManageMyRegionsViewModel.Factory>())
    }
}
