/*
 * Declares a callback that opens a section screen from its title, tracking, aggregate request and
 * feature name.
 */
package ca.cyletra.android.ui

import ca.cyletra.analytics.FeatureName
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking

interface SectionScreenStarter {
    fun goToSection(title: String, tracking: Tracking?, aggregateRequest: AggregateRequest, featureName: FeatureName)
}
