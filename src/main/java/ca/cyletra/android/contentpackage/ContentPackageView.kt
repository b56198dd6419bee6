/*
 * Builds a content package row as a vertical stack of plain TextViews. The first line is the main
 * content's title, falling back to the lineup item's title, and tapping it reports a lineup item
 * click to the delegator. Then comes one line per bullet point or related link, taken from the
 * primary, secondary and tertiary components in that order. Factory gives each call a new view
 * bound to the screen's delegator, feature name and request.
 */
package ca.cyletra.android.contentpackage

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.BulletPoint
import ca.cyletra.aggregate.Component
import ca.cyletra.aggregate.Components
import ca.cyletra.aggregate.RelatedLink
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.navigation.NavDetailsHandler

/**
 * A content package in a lineup: the package's headline, then its components (bullet points as
 * text, related links as headlines that open their item). The headline opens the package's main
 * story.
 */
class ContentPackageView(
    context: Context,
    private val delegator: ContentPackageDelegator,
    private val featureName: FeatureName,
    private val aggregateRequest: AggregateRequest?
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        // RecyclerView.LayoutParams lets the view be used directly as a RecyclerView item: full
        // width, height fitting its lines.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(lineupItem: LineupItem, components: Components) {
        // Clears the lines of any package this view showed before, so a rebound view does not
        // stack old lines under the new ones.
        removeAllViews()
        addText(components.mainContent?.title ?: lineupItem.title) {
            delegator.onLineupItemClicked(lineupItem, null, aggregateRequest)
        }
        (components.primary + components.secondary + components.tertiary.orEmpty()).forEach {
            addComponent(lineupItem, it)
        }
    }

    /**
     * Bullet points are not clickable. A related link opens its item through the delegator's
     * onClick with this view's feature name. Other component types add no line.
     */
    private fun addComponent(lineupItem: LineupItem, component: Component) {
        when (component) {
            is BulletPoint -> addText(component.text, null)
            is RelatedLink -> addText(component.localheadline) {
                delegator.onClick(component.item, featureName, lineupItem, aggregateRequest)
            }
            else -> Unit
        }
    }

    private fun addText(text: String, onClick: (() -> Unit)?) {
        addView(TextView(context).apply {
            this.text = text
            // Only a line given an onClick gets a click listener.
            onClick?.let { click -> setOnClickListener { click() } }
        })
    }

    /**
     * The lineup screens get this from Koin and make one view per package row.
     */
    class Factory {
        fun create(
            context: Context,
            delegator: ContentPackageDelegator,
            featureName: FeatureName,
            navDetailsHandler: NavDetailsHandler,
            aggregateRequest: AggregateRequest?
        ): ContentPackageView = ContentPackageView(context, delegator, featureName, aggregateRequest)
    }
}
