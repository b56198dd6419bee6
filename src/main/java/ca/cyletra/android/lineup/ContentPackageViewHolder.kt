/*
 * Wraps a ContentPackageView and forwards each lineup item and its components to it.
 */
package ca.cyletra.android.lineup

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.contentpackage.ContentPackageView

class ContentPackageViewHolder(
  private val contentPackageView: ContentPackageView
) : RecyclerView.ViewHolder(contentPackageView) {

  fun bind(lineupItem: LineupItem) {
    // Components must be non-null by bind time, or this throws.
    contentPackageView.bind(lineupItem, lineupItem.components!!)
  }
}
