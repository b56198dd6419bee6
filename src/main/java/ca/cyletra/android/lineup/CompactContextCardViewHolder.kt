/*
 * Shows a remote-config context card as a compact list row whose click navigates using the card's
 * arguments.
 */
package ca.cyletra.android.lineup

import android.text.Html
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.ContextCardListener
import ca.cyletra.android.widget.CustomFontTextView

class CompactContextCardViewHolder(
    view: View,
    private val listener: ContextCardListener,
    private val featureName: FeatureName
) : RecyclerView.ViewHolder(view) {

    /**
     * Binds the value of [contextCard][RemoteAppConfig.ContextCard] to [itemView]
     */
    fun bind(contextCard: RemoteAppConfig.ContextCard) {
        // Title and subtitle are rendered as HTML, and a missing title or subtitle becomes an
        // empty string.
        itemView.findViewById<CustomFontTextView>(R.id.title).text = Html.fromHtml(contextCard.title?.text ?: "")
        itemView.findViewById<CustomFontTextView>(R.id.subtitle).text = Html.fromHtml(contextCard.subtitle?.text ?: "")
        // The listener is replaced on each bind, so a recycled row navigates with the card it last
        // showed and this holder's feature name.
        itemView.setOnClickListener {
            listener.navigateViaContextCard(contextCard.arguments, featureName)
        }
    }
}
