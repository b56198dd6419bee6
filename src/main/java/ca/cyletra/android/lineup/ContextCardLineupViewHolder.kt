/*
 * Holds one context card row in a RecyclerView and passes each bind to the shared
 * ContextCardItemCardBinder, together with this holder's itemView and featureName.
 */
package ca.cyletra.android.lineup

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig

open class ContextCardLineupViewHolder(
    view: View,
    private val featureName: FeatureName,
    private val contextCardItemCardBinder: ContextCardItemCardBinder
) :
    RecyclerView.ViewHolder(view) {

    fun bind(contextCard: RemoteAppConfig.ContextCard) {
        contextCardItemCardBinder.bind(contextCard, itemView, featureName)
    }
}
