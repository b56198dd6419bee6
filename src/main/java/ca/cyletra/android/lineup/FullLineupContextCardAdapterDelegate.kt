/*
 * Adapter delegate for context cards of type "Full". It claims them by returning its layout id as
 * the view type and inflates that layout into a FullContextCardLineupViewHolder. All drawing is
 * left to the holder's bind, inherited from ContextCardLineupViewHolder together with the shared
 * binder and feature name.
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

/**
 * Context cards of type "Full", drawn by the shared context-card binder.
 */
class FullLineupContextCardAdapterDelegate(
    private val featureName: FeatureName,
    private val contextCardItemCardBinder: ContextCardItemCardBinder
) : AdapterDelegate<Any> {

    /**
     * Used both as the view type and as the layout to inflate.
     */
    @LayoutRes private val layoutRes = R.layout.item_full_lineup_context_card

    /**
     * A ContextCard of any other type, such as "Custom", gets null here and is left to its own
     * delegate.
     */
    override fun getItemViewType(item: Any): Int? =
        if (item is RemoteAppConfig.ContextCard && item.type == "Full") layoutRes else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        if (viewType == layoutRes) {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            FullContextCardLineupViewHolder(view, featureName, contextCardItemCardBinder)
        } else {
            null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
        if (item is RemoteAppConfig.ContextCard && holder is FullContextCardLineupViewHolder) {
            holder.bind(item)
            true
        } else {
            false
        }

    /**
     * A distinct subclass, so this delegate binds only holders it created.
     */
    class FullContextCardLineupViewHolder(
        view: android.view.View,
        featureName: FeatureName,
        contextCardItemCardBinder: ContextCardItemCardBinder
    ) : ContextCardLineupViewHolder(view, featureName, contextCardItemCardBinder)
}
