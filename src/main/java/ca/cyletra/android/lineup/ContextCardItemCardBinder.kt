/*
 * Applies one remotely configured context card to an already inflated card view, finding child
 * views by id and handing colour, text, image, tint and border work to the injected setters. bind
 * runs fixed steps in order: header text, subtitle, header image, background, border, primary
 * button, dismiss button, whole-card click, then the visible-dates check. A config part that is
 * null is skipped, and its views are left as they were. Clicks build NavDetails through
 * setupNavDetails and pass them to the LineupItemCallbacks stored by setCallback.
 */
package ca.cyletra.android.lineup

import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.bucket.navigation.ScreenNavDetails
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.main.getDimension
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.BorderShapeSetter
import ca.cyletra.android.ui.ImageTintSetter
import ca.cyletra.android.ui.TextStyleSetter
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.shouldBeVisible
import ca.cyletra.android.utils.visible
import ca.cyletra.android.widget.CustomFontTextView
import ca.cyletra.logging.Logger

class ContextCardItemCardBinder(
    private val borderShapeSetter: BorderShapeSetter,
    private val textStyleSetter: TextStyleSetter,
    private val backgroundSetter: BackgroundSetter,
    private val imageTintSetter: ImageTintSetter,
    private val logger: Logger
) {

    /**
     * Fallback used when the card leaves backgroundClickableAsPrimaryButton null; it only takes
     * effect in setPrimaryButton when the card has no primary button.
     */
    private val isCTAAllowedForCompactCardsByDefault = true
    /**
     * Stays null until setCallback runs; every click path uses a safe call, so clicks before then
     * notify no one.
     */
    private var lineupItemCallbacks: LineupItemCallbacks? = null

    fun setCallback(callbacks: LineupItemCallbacks) {
        lineupItemCallbacks = callbacks
    }

    fun bind(
        contextCard: RemoteAppConfig.ContextCard,
        itemView: View,
        featureName: FeatureName
    ) {
        setHeaderTitle(contextCard.title, itemView)
        setSubtitle(contextCard.subtitle, itemView)
        setHeaderImage(contextCard.headerImage, itemView)
        setBackground(contextCard.background, itemView)
        setBorder(contextCard.border, itemView)
        // The elvis makes a null flag count as true, so a card with no primary button and no flag
        // still makes the whole itemView clickable; only an explicit false prevents that.
        setPrimaryButton(
            contextCard.primaryButton,
            contextCard.arguments,
            featureName,
            itemView,
            contextCard.backgroundClickableAsPrimaryButton ?: isCTAAllowedForCompactCardsByDefault
        )
        setDismissButton(contextCard.dismissButton, contextCard.id, itemView)
        // Unlike the default passed to setPrimaryButton, this step needs the flag to be exactly
        // true, so a null flag adds no cardContainer listener.
        setBackgroundClickableAsPrimaryButton(
            contextCard,
            itemView,
            featureName
        )
        // Runs after every other step, so a card outside its dates is still fully configured; only
        // the cardview is hidden.
        hideContextCardIfNotWithinVisibleDates(contextCard, itemView)
    }

    private fun setHeaderTitle(title: RemoteAppConfig.ContextCard.Text?, itemView: View) {
        title?.let {
            itemView.findViewById<CustomFontTextView>(R.id.headerText).apply {
                visible()
                // The config text is parsed as HTML, so markup in it is rendered as styled text
                // rather than shown literally.
                text = Html.fromHtml(title.text)
                // Only colour and background colour get defaults here; size, weight and alignment
                // are passed to the setters unchanged, nulls included.
                textStyleSetter.setTextColor(it.color ?: TextTheme.DEFAULT, this)
                textStyleSetter.setTextSize(it.size, this)
                textStyleSetter.setTextTypeface(it.weight, this)
                textStyleSetter.setTextGravity(it.alignment, this)
                backgroundSetter.setBackgroundColor(this, it.backgroundColor ?: Background.DEFAULT)
            }
        }
    }

    private fun setSubtitle(subtitle: RemoteAppConfig.ContextCard.Text?, itemView: View) {
        subtitle?.let {
            itemView.findViewById<CustomFontTextView>(R.id.body).apply {
                visible()
                text = Html.fromHtml(it.text)
                textStyleSetter.setTextColor(it.color ?: TextTheme.DEFAULT, this)
                textStyleSetter.setTextSize(it.size, this)
                textStyleSetter.setTextTypeface(it.weight, this)
                textStyleSetter.setTextGravity(it.alignment, this)
                backgroundSetter.setBackgroundColor(this, it.backgroundColor ?: Background.DEFAULT)
            }
        }
    }

    private fun setHeaderImage(
        headerImage: RemoteAppConfig.ContextCard.Image?,
        itemView: View
    ) {
        headerImage?.let {
            // The nullable lookup lets layouts without a headerImage view skip this block without
            // failing.
            itemView.findViewById<ImageView?>(R.id.headerImage)?.apply {
                this.visible()
                this.contentDescription = it.accessibilityText
                backgroundSetter.setBackgroundImage(this, it)

                // Set the horizontal offset of the header image
                val leadingOffset = it.leadingOffset?.toFloat() ?: 0f
                val trailingOffset = it.trailingOffset?.toFloat() ?: 0f
                val cardContainer = itemView.findViewById<ConstraintLayout>(R.id.cardContainer)
                setHorizontalOffset(R.id.headerImage, leadingOffset, trailingOffset, cardContainer)

                it.tintColor?.let { tintColor -> imageTintSetter.setTint(tintColor, this) }
            }
        }
    }

    private fun setBackground(background: Background?, itemView: View) {
        background?.let {
            val backgroundImage = itemView.findViewById<ImageView?>(R.id.backgroundImage)
            val cardContainer = itemView.findViewById<ConstraintLayout?>(R.id.cardContainer)
            val chevron = itemView.findViewById<ImageView?>(R.id.right_chevron)

            itemView.findViewById<CardView>(R.id.cardview).apply {
                // The radius is changed only when the background gives one; otherwise the cardview
                // keeps its current radius.
                background.cornerRadius?.let { radius = it.toFloat() }
                // Only the types "Image" and "Color" are handled, and any other type leaves the
                // background alone. The !! means an "Image" card needs a backgroundImage view and
                // a "Color" card needs a cardContainer view.
                when (background.type) {
                    "Image" -> backgroundSetter.setBackgroundImage(
                        backgroundImage!!,
                        background
                    )

                    "Color" -> backgroundSetter.setBackgroundColor(
                        cardContainer!!,
                        background
                    )
                }
            }
            // The chevron is tinted only when chevronImageTint is set, and the value must be a
            // string Color.parseColor accepts, such as "#RRGGBB", or it throws. Without a tint the
            // chevron is removed from layout.
            chevron?.apply {
                val cardTintColor = background.chevronImageTint
                if (cardTintColor != null) {
                    val chevronTintColor = Color.parseColor(cardTintColor)
                    setColorFilter(chevronTintColor)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setBorder(border: RemoteAppConfig.ContextCard.Border?, itemView: View) {
        border?.let {
            val cardContainer = itemView.findViewById<View>(R.id.cardContainer)
            borderShapeSetter.setBorder(border, cardContainer)
        }
    }

    private fun setPrimaryButton(
        primaryButton: RemoteAppConfig.ContextCard.Button?,
        arguments: RemoteAppConfig.ContextCard.Arguments,
        featureName: FeatureName,
        itemView: View,
        backgroundClickableAsPrimaryButton: Boolean
    ) {
        primaryButton?.let {
            // The container@ label lets the nested TextView block reach the LinearLayout for the
            // click listener and the background.
            itemView.findViewById<LinearLayout?>(R.id.primaryBtnContainer)?.apply container@{
                this.visible()
                itemView.findViewById<TextView>(R.id.primaryBtn).apply {
                    text = Html.fromHtml(primaryButton.text)
                    // The listener goes on the whole container, not the text view, so a tap
                    // anywhere in the button area counts.
                    this@container.setOnClickListener {
                        contextCardPrimaryButtonClick(arguments, featureName, itemView)
                    }
                    textStyleSetter.setTextColor(it.color ?: TextTheme.DEFAULT, this)
                    textStyleSetter.setTextSize(it.size, this)
                    textStyleSetter.setTextTypeface(it.weight, this)
                }

                // With a background colour, a corner radius chooses the rounded variant. With no
                // colour, the horizontal padding is set to zero and the vertical padding is kept.
                // setButtonPadding runs later and can replace that horizontal padding.
                primaryButton.backgroundColor?.apply {
                    cornerRadius?.let {
                        backgroundSetter.setBackgroundColorWithCornerRadius(
                            this@container,
                            this,
                            cornerRadius = it.toFloat()
                        )
                    } ?: backgroundSetter.setBackgroundColor(this@container, this)
                } ?: run {
                    setPadding(0, paddingTop, 0, paddingBottom)
                }
                primaryButton.chevron?.let { chevron ->
                    itemView.findViewById<View>(R.id.primaryChevron).apply {
                        visible()
                        // The cast needs primaryChevron to be an ImageView in the layout.
                        imageTintSetter.setTint(chevron, this as ImageView)
                    }
                }

                // Primary buttons default to END and dismiss buttons to START, but a default is
                // used only when the alignment is an unrecognised string.
                setButtonPosition(primaryButton, this@container, Gravity.END)
                setButtonPadding(primaryButton, this@container)
            }
        } ?: run {
            if (backgroundClickableAsPrimaryButton) {
                // This fallback listener skips the tap tracking that contextCardPrimaryButtonClick
                // records.
                itemView.setOnClickListener {
                    lineupItemCallbacks?.onContextCardPrimaryClicked(
                        setupNavDetails(arguments, featureName)
                    )
                }
            }
        }
    }

    private fun contextCardPrimaryButtonClick(
        arguments: RemoteAppConfig.ContextCard.Arguments,
        featureName: FeatureName,
        itemView: View
    ) {
        // Navigation details are built at tap time and only when callbacks exist, because a safe
        // call skips evaluating its argument. Tracking is still recorded without callbacks.
        lineupItemCallbacks?.onContextCardPrimaryClicked(setupNavDetails(arguments, featureName))
        CbcTracking.trackContextCardPrimaryTap(itemView.context)
    }

    private fun setButtonPosition(
        button: RemoteAppConfig.ContextCard.Button,
        itemView: View,
        defaultPosition: Int
    ) {
        // With no alignment the layout params are not touched.
        val position = button.alignment ?: return
        // New FrameLayout params are built from the current ones so width and height carry over
        // while the gravity is set.
        val layoutParams = FrameLayout.LayoutParams(itemView.layoutParams)
        layoutParams.gravity = getButtonGravity(position, defaultPosition)
        itemView.layoutParams = layoutParams
    }

    @Suppress("MagicNumber")
    private fun getButtonGravity(gravity: String, defaultGravity: Int): Int = when (gravity) {
        "start" -> Gravity.START
        "end" -> Gravity.END
        "center" -> Gravity.CENTER
        else -> defaultGravity
    }

    private fun setButtonPadding(button: RemoteAppConfig.ContextCard.Button, itemView: View) {
        // The value is used as raw pixels for left and right, and the top and bottom padding stay
        // as they are.
        button.paddingInPixel?.let {
            itemView.setPadding(it, itemView.paddingTop, it, itemView.paddingBottom)
        }
    }

    private fun setDismissButton(
        dismissButton: RemoteAppConfig.ContextCard.Button?,
        id: String,
        itemView: View
    ) {
        dismissButton?.let {
            itemView.findViewById<TextView?>(R.id.dismissBtn)?.apply dismiss@{
                this.visible()
                text = Html.fromHtml(dismissButton.text)
                setOnClickListener {
                    // Passing the card id tells the callback which card was dismissed.
                    lineupItemCallbacks?.onContextCardDismissClicked(id)
                    CbcTracking.trackContextCardDismissTap(itemView.context)
                }
                textStyleSetter.setTextColor(it.color ?: TextTheme.DEFAULT, this)
                textStyleSetter.setTextSize(it.size, this)
                textStyleSetter.setTextTypeface(it.weight, this)
                dismissButton.backgroundColor?.apply {
                    cornerRadius?.let {
                        backgroundSetter.setBackgroundColorWithCornerRadius(
                            this@dismiss,
                            this,
                            cornerRadius = it.toFloat()
                        )
                    } ?: backgroundSetter.setBackgroundColor(this@dismiss, this)
                } ?: run {
                    // Unlike the primary button, a dismiss button without a colour gets
                    // Background.DEFAULT set explicitly as well as zero horizontal padding.
                    backgroundSetter.setBackgroundColor(this@dismiss, Background.DEFAULT)
                    setPadding(0, paddingTop, 0, paddingBottom)
                }

                setButtonPosition(dismissButton, this@dismiss, Gravity.START)
                setButtonPadding(dismissButton, this@dismiss)
            }
        }
    }

    private fun setHorizontalOffset(
        viewId: Int,
        leadingOffset: Float,
        trailingOffset: Float,
        constraintLayout: ConstraintLayout
    ) {
        // Cloning copies the container's current constraints, so applyTo changes only the start
        // and end margins of viewId.
        ConstraintSet().apply {
            clone(constraintLayout)
            // These converted ints shadow the float parameters, because setMargin takes the sizes
            // that getDimension returns.
            val leadingOffset = constraintLayout.context.getDimension(leadingOffset)
            val trailingOffset = constraintLayout.context.getDimension(trailingOffset)

            setMargin(viewId, ConstraintSet.START, leadingOffset)

            setMargin(viewId, ConstraintSet.END, trailingOffset)
            applyTo(constraintLayout)
        }
    }

    private fun setupNavDetails(
        arguments: RemoteAppConfig.ContextCard.Arguments,
        featureName: FeatureName
    ): NavDetails {
        // Each type needs certain fields present, enforced by !!: "Internal" needs
        // clickDestination, and "SingleLayout" needs title, tracking and aggregateRequest.
        // "WebView", "Story" and "MultiLayout" pass the arguments through whole, and any other
        // type throws when tapped.
        return when (arguments.type) {
            "Internal" -> ScreenNavDetails(
                arguments.clickDestination!!
            )

            "WebView" -> ContextCardNavDetails(arguments, featureName)
            "Story" -> ContextCardNavDetails(arguments, featureName)
            "SingleLayout" -> LineupNavDetails(
                title = arguments.title!!,
                tracking = arguments.tracking!!,
                aggregateRequest = arguments.aggregateRequest!!,
                featureName = featureName,
            )

            "MultiLayout" -> ContextCardNavDetails(arguments, featureName)
            else -> throw IllegalArgumentException("Unknown argument type for context card navigation.")
        }
    }

    private fun setBackgroundClickableAsPrimaryButton(
        contextCard: RemoteAppConfig.ContextCard,
        itemView: View,
        featureName: FeatureName
    ) {
        if (contextCard.backgroundClickableAsPrimaryButton == true) {
            itemView.findViewById<ConstraintLayout>(R.id.cardContainer).setOnClickListener {
                contextCardPrimaryButtonClick(contextCard.arguments, featureName, itemView)
            }
        }
    }

    private fun hideContextCardIfNotWithinVisibleDates(
        contextCard: RemoteAppConfig.ContextCard,
        itemView: View
    ) {
        // When shouldBeVisible returns true nothing is changed here, so the cardview keeps
        // whatever visibility it already had.
        if (!contextCard.shouldBeVisible(contextCard.visibleDates, logger)) {
            itemView.findViewById<CardView>(R.id.cardview).visibility = View.GONE
        }
    }
}
