/*
 * Renders a local nudge card from a values provider and turns taps into navigation. The foreground
 * colour is read once and applied to the title, to the branding text and as a tint on the branding
 * image, while the background colour fills the card. Views are looked up on every bind. Each bind
 * replaces the click listener, which reads the provider's type only when tapped.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.navigation.NavDetailsHandler

class LocalNudgeCardViewHolder(
    view: View,
    private val navDetailsHandler: NavDetailsHandler,
) : RecyclerView.ViewHolder(view) {

    fun bind(provider: LocalNudgeCardValuesProvider) {
        val title = itemView.findViewById<TextView>(R.id.title)
        title.text = provider.title
        val foregroundColor = provider.foregroundColor
        title.setTextColor(foregroundColor)

        itemView.findViewById<ImageView>(R.id.brandingImage).apply {
            setColorFilter(foregroundColor)
        }

        itemView.findViewById<TextView>(R.id.brandingText).apply {
            setTextColor(foregroundColor)
        }

        itemView.findViewById<CardView>(R.id.card).apply {
            setCardBackgroundColor(provider.backgroundColor)
        }

        itemView.setOnClickListener {
            navDetailsHandler.handleNavDetails(
                LocalNavDetails(provider.type)
            )
        }
    }
}
