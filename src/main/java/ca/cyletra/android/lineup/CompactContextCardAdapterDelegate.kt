/*
 * Adapter delegate that claims context cards whose type is "Compact", inflates the compact context
 * card layout for them and binds them through a CompactContextCardLineupViewHolder. The layout
 * resource id also serves as the view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder agree through that one value. Any other item or holder yields null or false,
 * which leaves it for another delegate.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.AdapterDelegate

class CompactContextCardAdapterDelegate(
  private val contextCardItemCardBinder: ContextCardItemCardBinder,
  private val featureName: FeatureName
) : AdapterDelegate<Any> {

  @LayoutRes private val layoutRes = R.layout.item_compact_context_card

  override fun getItemViewType(item: Any): Int? {
    return (item as? RemoteAppConfig.ContextCard)?.let { contextCard ->
      if (contextCard.type == "Compact") {
        layoutRes
      } else {
        null
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
    if (viewType == layoutRes) {
      val view =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
      CompactContextCardLineupViewHolder(view, featureName, contextCardItemCardBinder)
    } else {
      null
    }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
    if (item is RemoteAppConfig.ContextCard && holder is CompactContextCardLineupViewHolder) {
      holder.bind(item)
      true
    } else {
      false
    }
}
