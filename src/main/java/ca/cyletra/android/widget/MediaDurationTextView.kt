/*
 * Styles a small badge over media, showing a duration for on-demand items, a position such as
 * "1/5" for photo galleries, or an uppercase live or flag label otherwise. Two convenience
 * overloads unpack an AggregateItemContent or a LineupItem and delegate to the full setDuration.
 * The full setDuration resets the colours and typeface on every call, so no styling from an
 * earlier call carries over. It then applies the text, visibility, colours and text size together
 * at the end.
 */
package ca.cyletra.android.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import ca.cyletra.aggregate.AggregateItemContent
import ca.cyletra.android.R
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.ui.LiveFlagProvider
import ca.cyletra.android.utils.DateUtils
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.android.utils.ViewUtils

import java.util.Locale

class MediaDurationTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {}
    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle)

    fun setDuration(
        aggregateItemContent: AggregateItemContent,
        liveFlagProvider: LiveFlagProvider
    ) {
        // This overload always passes isSquareImage = false, so aggregate items get the normal
        // text size.
        setDuration(
            mediaStreamType = aggregateItemContent.mediaStreamType,
            mediaDuration = aggregateItemContent.mediaDuration,
            flag = aggregateItemContent.flag,
            onLiveTime = aggregateItemContent.onLiveTime,
            isSquareImage = false,
            liveFlagProvider = liveFlagProvider,
            type = aggregateItemContent.type
        )
    }

    fun setDuration(
        lineupItem: LineupItem,
        liveFlagProvider: LiveFlagProvider,
        isSquareImage: Boolean
    ) {
        setDuration(
            mediaStreamType = lineupItem.mediaStreamType,
            mediaDuration = lineupItem.mediaDuration,
            flag = lineupItem.flag,
            onLiveTime = lineupItem.onLiveTime,
            isSquareImage = isSquareImage,
            liveFlagProvider = liveFlagProvider,
            type = lineupItem.type
        )
    }

    fun setDuration(mediaStreamType: String?, mediaDuration: Int?, flag: String?,
        onLiveTime: Long?, liveFlagProvider: LiveFlagProvider, isSquareImage: Boolean, type: String?
    ) {
        val resources: Resources = context?.let { context.resources } ?: Resources.getSystem()
        var backgroundColor = resources.getColor(R.color.cbcBlack, null)
        var textColor = resources.getColor(R.color.cbcWhite, null)
        var visible = true
        var mediaDurationText: CharSequence? = ""
        // Resets to normal weight first, because only the live/flag branch sets bold.
        setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)

        // Checked before the type and matched case-sensitively, unlike "Live" below, so an
        // on-demand photo gallery still shows a duration.
        if (mediaStreamType == "On-Demand") { // VOD
            // A null, zero or negative duration hides the view.
            visible = mediaDuration != null && mediaDuration > 0
            if (visible) {
                mediaDurationText = mediaDuration?.let { DateUtils.formatTimeInt(it) }.orEmpty()
            }
        } else if (type.equals("photogallery", true)) {
            // The gallery text is "1/" plus the count, so 12 gives "1/12"; a null count hides the
            // view.
            mediaDurationText = mediaDuration?.let { "1/$it" }
            visible = mediaDuration != null
        } else {
            // A live item without an onLiveTime falls through to the flag branch. An empty label
            // from the provider leaves the text empty, which hides the view.
            if ("Live".equals(mediaStreamType, true) && onLiveTime != null) { // LIVE
                val liveFlag = liveFlagProvider.from(onLiveTime)

                if (!TextUtils.isEmpty(liveFlag)) {
                    mediaDurationText = liveFlag.uppercase(Locale.US)
                }
            } else {
                // Otherwise show the flag, if there is one
                mediaDurationText = if (flag != null) flag.uppercase(Locale.US) else null
            }
            // Live and flag badges both use a yellow background with black bold text, whichever
            // label was chosen.
            backgroundColor = resources.getColor(R.color.cbcNewsYellow, null)
            textColor = resources.getColor(R.color.cbcBlack, null)
            setTypeface(typeface, Typeface.BOLD)
            visible = !TextUtils.isEmpty(mediaDurationText)
        }
        val textSize =
            if (isSquareImage)
                resources.getDimension(R.dimen.textSizeSmaller)
            else
                resources.getDimension(R.dimen.textSizeNormal)

        text = mediaDurationText
        ViewUtils.setVisibleOrGone(this, visible)
        setBackgroundColor(backgroundColor)
        setTextColor(textColor)
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}
