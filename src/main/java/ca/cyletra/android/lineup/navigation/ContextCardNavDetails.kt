/*
 * A navigation request that carries a context card's arguments together with a feature name.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.navigation.NavDetails

data class ContextCardNavDetails(
    val arguments: RemoteAppConfig.ContextCard.Arguments,
    val featureName: FeatureName
) : NavDetails
