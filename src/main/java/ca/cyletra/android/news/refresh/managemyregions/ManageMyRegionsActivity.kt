/*
 * Hosts the regions management screen. It installs the injected fragment factory, inflates the
 * activity layout and puts ManageMyRegionsFragment into the container on first creation only.
 */
package ca.cyletra.android.news.refresh.managemyregions

import android.os.Bundle
import ca.cyletra.android.R
import ca.cyletra.android.ui.AppFragmentFactory
import ca.cyletra.android.ui.BaseActivity
import org.koin.android.ext.android.get

class ManageMyRegionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is set before super.onCreate, so fragments restored from saved state are
        // rebuilt through it.
        supportFragmentManager.fragmentFactory = get<AppFragmentFactory>()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_my_regions)

        // On recreation the fragment manager restores the existing fragment, and skipping the
        // transaction keeps that instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.google.android.material.R.id.container, ManageMyRegionsFragment::class.java, null)
                .commit()
        }

    }
}
