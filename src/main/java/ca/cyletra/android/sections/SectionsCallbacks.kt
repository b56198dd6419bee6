/*
 * Adds a handler for nested section taps to SectionScreenStarter. The handler receives the tapped
 * item and an optional feature name.
 */
package ca.cyletra.android.sections

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.ui.SectionScreenStarter

interface SectionsCallbacks : SectionScreenStarter{
  fun onNestedSectionClicked(nestedSectionsItem: NestedSectionsItem, featureName: FeatureName?)
}
