/*
 * Gives compact context cards a distinct holder type on top of ContextCardLineupViewHolder, which
 * their delegate checks when binding.
 */
package ca.cyletra.android.lineup

import android.view.View

import ca.cyletra.analytics.FeatureName

class CompactContextCardLineupViewHolder(
  view: View,
  featureName: FeatureName,
  contextCardItemCardBinder: ContextCardItemCardBinder
) : ContextCardLineupViewHolder(view, featureName, contextCardItemCardBinder)
