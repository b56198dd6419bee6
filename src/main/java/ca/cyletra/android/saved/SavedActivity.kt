/*
 * Installs the app's fragment factory from Koin, then puts SavedFragment with its feature-name
 * arguments into the content view on first creation.
 */
package ca.cyletra.android.saved

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.ui.AppFragmentFactory
import org.koin.android.ext.android.get

/**
 * Hosts SavedFragment on its own when no Saved tab is configured.
 */
class SavedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because the fragments restored there already use the factory.
        supportFragmentManager.fragmentFactory = get<AppFragmentFactory>()
        super.onCreate(savedInstanceState)
        // On recreation the restored fragment is kept rather than replaced.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SavedFragment::class.java, SavedFragment.createArgs(FeatureName("saved")))
                .commit()
        }
    }
}
