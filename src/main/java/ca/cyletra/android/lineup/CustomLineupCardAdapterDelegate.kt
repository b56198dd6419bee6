/*
 * Adapter delegate for context cards whose type is "Custom". It claims those items by returning
 * its layout id as the view type, inflates that layout, and binds the card's title along with
 * click and long-press listeners. A click builds navigation details from the card's arguments and
 * passes them to clickListener. A long press passes the arguments' tracking to trackLongPress.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.ui.AdapterDelegate

/**
 * Context cards of type "Custom": the card's title, the whole card a link to its arguments.
 */
class CustomLineupCardAdapterDelegate(
    private val featureName: FeatureName,
    private val clickListener: (NavDetails?) -> Unit,
    private val trackLongPress: (Tracking?) -> Unit
) : AdapterDelegate<Any> {

    /**
     * The layout resource doubles as the view type, so creating and binding both check against one
     * value.
     */
    @LayoutRes private val layoutRes = R.layout.item_custom_lineup_context_card

    override fun getItemViewType(item: Any): Int? =
        if (item is RemoteAppConfig.ContextCard && item.type == "Custom") layoutRes else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        if (viewType == layoutRes) {
            ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
        } else {
            null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
        if (item is RemoteAppConfig.ContextCard && holder is ViewHolder) {
            holder.bind(item)
            true
        } else {
            false
        }

    /**
     * A single lineup opens as a lineup (as ContextCardItemCardBinder maps it); any other kind goes
     * to the context-card handlers.
     */
    private fun navDetails(arguments: RemoteAppConfig.ContextCard.Arguments): NavDetails =
        if (arguments.type == "SingleLayout") {
            // The !! operators throw NullPointerException if a SingleLayout card lacks a title,
            // tracking or aggregateRequest. This runs on click, not when the row is bound.
            LineupNavDetails(arguments.title!!, arguments.tracking!!, arguments.aggregateRequest!!, featureName)
        } else {
            ContextCardNavDetails(arguments, featureName)
        }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(contextCard: RemoteAppConfig.ContextCard) {
            // A null title sets null text, which shows as empty.
            itemView.findViewById<TextView>(R.id.headerText).text = contextCard.title?.text
            // navDetails is computed on each click from the card last bound to this holder.
            itemView.setOnClickListener { clickListener(navDetails(contextCard.arguments)) }
            // A long press only counts; it opens nothing.
            itemView.setOnLongClickListener {
                trackLongPress(contextCard.arguments.tracking)
                true
            }
        }
    }
}
