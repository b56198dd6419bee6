package ca.cyletra.android.saved

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import ca.cyletra.analytics.FeatureName
import org.koin.android.ext.android.get

/**
 * Hosts SavedFragment on its own when no Saved tab is configured.
 */
class SavedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.fragmentFactory = get<FragmentFactory>()
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SavedFragment::class.java, SavedFragment.createArgs(FeatureName("saved")))
                .commit()
        }
    }
}
