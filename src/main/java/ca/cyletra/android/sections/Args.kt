/*
 * Holds optional settings for a sections screen. Every property is nullable, so an implementation
 * can leave any of them unset.
 */
package ca.cyletra.android.sections

import ca.cyletra.analytics.FeatureName
import ca.cyletra.aggregate.Tracking

interface Args {
  val showIcons: Boolean?
  val sorted: Boolean?
  val itemConverterName: String?
  val categorySet: String?
  val featureName: FeatureName?
  val tracking: Tracking?
  val isNestedFragment: Boolean?
}
