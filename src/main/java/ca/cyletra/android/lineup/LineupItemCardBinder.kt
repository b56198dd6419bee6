/*
 * Binds one LineupItem into the views of a lineup card and sends the card's taps to the
 * LineupItemCallbacks given to setLineupItemCallbacks. bindCard looks up each view by id and skips
 * any view the layout lacks, so one binder serves layouts with different sets of views.
 * bindAllCards calls bindCard once for each card of a row. The listeners read the callbacks field
 * when a tap happens, so callbacks set after binding still get the taps.
 */
package ca.cyletra.android.lineup

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.R
import ca.cyletra.android.model.Header
import ca.cyletra.android.ui.LiveFlagProvider
import ca.cyletra.android.utils.Flags
import ca.cyletra.android.utils.FlagsVisibilityChecker
import ca.cyletra.android.widget.MediaDurationTextView
import com.bumptech.glide.Glide

/**
 * Fills a lineup card (the views of R.layout.lineup_card_content) with one item and routes its
 * taps to the host's [LineupItemCallbacks]. Each screen has its own binder, so its cards' taps
 * reach that screen. A card may take its save taps itself ([bindCard]'s onSaveClick).
 */
class LineupItemCardBinder(
    private val flagsVisibilityChecker: FlagsVisibilityChecker,
    private val liveFlagProvider: LiveFlagProvider
) {

    /**
     * Null until setLineupItemCallbacks runs. Every use is a safe call, so taps on an unset binder
     * reach only the card's own lambdas.
     */
    private var callbacks: LineupItemCallbacks? = null

    fun setLineupItemCallbacks(callbacks: LineupItemCallbacks) {
        this.callbacks = callbacks
    }

    fun bindCard(
        view: View,
        lineupItem: LineupItem,
        holderType: Flags.HolderType,
        lineupSlug: String?,
        aggregateRequest: AggregateRequest?,
        sectionTitle: String?,
        hideCategoryLabels: Boolean,
        hideSaveButton: Boolean,
        hideLastUpdate: Boolean,
        header: Header?,
        onCategoryClick: (() -> Unit)? = null,
        onSaveClick: ((isSaved: Boolean) -> Unit)? = null
    ) {
        view.findViewById<TextView>(R.id.cardHeader)?.run {
            text = header?.title
            // A null or empty header title hides the header row. bindAllCards always passes null,
            // so its cards never show one.
            visibility = if (header?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.cardTitle)?.text = lineupItem.title
        view.findViewById<TextView>(R.id.cardDescription)?.run {
            text = lineupItem.description
            // Only full cards have room for the description.
            visibility = if (holderType == Flags.HolderType.FULL_CARD && !lineupItem.description.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // The flag badge: a media item's duration, a live item's live flag, else the item's flag
        // where it fits the card's size.
        view.findViewById<MediaDurationTextView>(R.id.cardFlag)?.run {
            setDuration(lineupItem, liveFlagProvider, holderType != Flags.HolderType.FULL_CARD)
            // On-Demand items keep whatever visibility setDuration left. For other items the
            // checker decides from the badge text and the card size, and it can only hide the
            // badge, never show it.
            if (lineupItem.mediaStreamType != "On-Demand" && !flagsVisibilityChecker.shouldShowFlag(text.toString(), holderType)) {
                visibility = View.GONE
            }
        }
        view.findViewById<TextView>(R.id.cardLastUpdate)?.run {
            // updatedAt is read as epoch milliseconds and shown relative to now, for example "5
            // minutes ago". The text is set even when the row is hidden.
            text = DateUtils.getRelativeTimeSpanString(lineupItem.updatedAt)
            visibility = if (hideLastUpdate) View.GONE else View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.cardImage)?.let { imageView ->
            val imageUrl = lineupItem.imageLarge ?: lineupItem.imageSmall
            // The large image is tried first and the small one is the fallback. With neither, the
            // view is hidden and Glide is not called.
            imageView.visibility = if (imageUrl == null) View.GONE else View.VISIBLE
            if (imageUrl != null) {
                Glide.with(imageView).load(imageUrl).into(imageView)
            }
        }
        view.findViewById<TextView>(R.id.cardCategory)?.run {
            text = lineupItem.categoryName
            visibility = if (hideCategoryLabels || lineupItem.categoryName.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // Both handlers always run: first the card's own lambda, then the host callback.
                onCategoryClick?.invoke()
                callbacks?.onCategoryLabelClicked(lineupItem, sectionTitle)
            }
        }
        view.findViewById<ImageView>(R.id.cardSave)?.run {
            visibility = if (hideSaveButton) View.GONE else View.VISIBLE
            isSelected = lineupItem.contentState?.isSaved == true
            setOnClickListener {
                isSelected = !isSelected
                // The icon flips first, so both handlers get the new state, for example true when
                // an unsaved item is tapped. invoke returns Unit, never null, so the host callback
                // runs only when the card has no onSaveClick.
                onSaveClick?.invoke(isSelected) ?: callbacks?.onSaveClicked(lineupItem, isSelected)
            }
        }
        view.setOnClickListener {
            callbacks?.onLineupItemClicked(lineupItem, sectionTitle, aggregateRequest)
        }
    }

    /**
     * Binds items to the cards of a multi-card row, pairing cardIds, items and holderTypes by
     * index; cards without an item are hidden.
     */
    fun bindAllCards(
        view: View,
        cardIds: List<Int>,
        lineupItems: List<LineupItem>,
        holderTypes: List<Flags.HolderType>,
        lineupSlug: String?,
        aggregateRequest: AggregateRequest?,
        sectionTitle: String?,
        hideCategoryLabels: Boolean,
        hideSaveButton: Boolean,
        hideLastUpdate: Boolean
    ) {
        // Cards are paired with items by position. With 3 ids and 2 items, the first two cards are
        // bound and the third is hidden. Ids missing from the layout are skipped. holderTypes is
        // indexed only for cards that get an item.
        cardIds.forEachIndexed { index, cardId ->
            val card = view.findViewById<View>(cardId) ?: return@forEachIndexed
            val lineupItem = lineupItems.getOrNull(index)
            card.visibility = if (lineupItem == null) View.GONE else View.VISIBLE
            if (lineupItem != null) {
                bindCard(
                    card, lineupItem, holderTypes[index], lineupSlug, aggregateRequest, sectionTitle,
                    hideCategoryLabels, hideSaveButton, hideLastUpdate, null
                )
            }
        }
    }
}
