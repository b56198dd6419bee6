package ca.cyletra.android.ui

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig

/**
 * Opens what a tapped context card points to.
 */
interface ContextCardListener {
    fun navigateViaContextCard(args: RemoteAppConfig.ContextCard.Arguments, featureName: FeatureName)
}
