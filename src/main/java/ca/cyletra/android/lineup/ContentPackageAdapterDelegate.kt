/*
 * Adapter delegate for lineup items whose aggregate item type is "contentpackage". It claims those
 * items with the content package layout id as the view type. It builds each view through
 * ContentPackageView.Factory, passing the delegator, feature name, navigation handler and optional
 * aggregate request given at construction, and binds through ContentPackageViewHolder. Unmatched
 * items or holders get null or false.
 */
package ca.cyletra.android.lineup

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.contentpackage.ContentPackageDelegator
import ca.cyletra.android.contentpackage.ContentPackageView
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.ui.AdapterDelegate

class ContentPackageAdapterDelegate(
  private val delegator: ContentPackageDelegator,
  private val featureName: FeatureName,
  private val factory: ContentPackageView.Factory,
  private val navDetailsHandler: NavDetailsHandler,
  private val aggregateRequest: AggregateRequest?
) : AdapterDelegate<Any> {

  @LayoutRes private val layoutRes = R.layout.item_content_package

  override fun getItemViewType(item: Any): Int? {
    return (item as? LineupItem)?.let { lineupItem ->
      if (lineupItem.aggregateItem.type == "contentpackage") {
        layoutRes
      } else {
        null
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
    return if (viewType == layoutRes) {
      // No layout is inflated here: layoutRes only acts as the view type key, and the factory
      // builds the view.
      val view = factory.create(parent.context, delegator, featureName, navDetailsHandler, aggregateRequest)

      ContentPackageViewHolder(view)
    } else {
      null
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
    if (item is LineupItem && holder is ContentPackageViewHolder) {
      holder.bind(item)
      true
    } else {
      false
    }
}
