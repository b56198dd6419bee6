/*
 * Models the remote app configuration payload as Moshi-generated data classes, with nested types
 * for lineup ad placement, reading-activity rules, context cards and media flags. Parsing builds
 * the whole tree in one pass. Non-null properties without defaults must be present in the JSON, or
 * the generated adapter rejects it. Most string-typed options come with constant objects that list
 * known values. The only logic is in LineupAds, which turns an offset and a repeat interval into
 * ad positions and sizes.
 */
package ca.cyletra.android.data.model

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme
import com.squareup.moshi.JsonClass

/**
 * Nullable sections may be left out of the payload. The generated adapter requires contextCards
 * and the plain Boolean flags, so a config without them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class RemoteAppConfig(
    val version: Int?,
    val contextCards: List<ContextCard>,
    val lineupAds: LineupAds?,
    val scheduleAds: LineupAds?,
    val readVerbSpecs: ReadVerbSpecs?,
    val continuousReading: ContinuousReading?,
    val inAppReviewEnabled: Boolean,
    val membershipEnabled: Boolean,
    val inAppUpdateEnabled: Boolean,
    val inAppUpdateNotifyUserDaysInterval: Int?,
    val mediaAssets: MediaAssets?,
    val isMandatoryAuthenticationEnabled: Boolean?,
    val isCmpRollbackOn: Boolean,
    val isChromeCastAllowed: Boolean,
    val isStronglySuggestedAuthenticationEnabled: Boolean?,
    val isFinalRelease: Boolean?
) {
    @JsonClass(generateAdapter = true)
    data class ContinuousReading(val isEnabled: Boolean)

    /**
     * The JvmName makes the property's Java getter shouldShow(), which sits beside the
     * shouldShow(Int) overload. Positions are compared against offset and repeat, with no bounds
     * on either.
     */
    @JsonClass(generateAdapter = true)
    data class LineupAds(
        @get:JvmName("shouldShow")
        val shouldShow: Boolean,
        val offset: Int,
        val offsetAdSize: String,
        val repeat: Int,
        val repeatAdSize: String,
        val adHierarchy: String,
        val adUnit: String?
    ) {
        /**
         * Reports whether a position falls on a repeat slot. The first slot, at offset itself, is
         * handled separately by shouldShow and is never counted as a repeat.
         */
        private fun isRepeatPosition(position: Int): Boolean {
            // A zero or negative repeat turns repeats off entirely. This check also stops the
            // modulo below from dividing by zero.
            if (repeat <= 0) return false

            // With a negative offset, repeats count from zero. For example, repeat 4 marks
            // positions 4, 8 and 12, and position 0 is excluded.
            if (offset < 0 && position > 0) return position % repeat == 0
            // Otherwise repeats start one interval after the offset. For example, offset 3 and
            // repeat 5 give positions 8, 13 and 18, while position 3 itself is left to the offset
            // check.
            return position > 0 && position > offset && (position - offset) % repeat == 0
        }
        /**
         * The flag gates both the offset slot and the repeats. A negative offset never equals a
         * non-negative position, so in that case only repeats show.
         */
        fun shouldShow(position: Int) = shouldShow && (position == offset || isRepeatPosition(position))

        /**
         * This ignores the flag and whether the position holds an ad at all, so any non-repeat
         * position yields offsetAdSize. With offset 3 and repeat 5, position 3 gives offsetAdSize
         * and position 8 gives repeatAdSize.
         */
        fun getAdSize(position: Int) = if (isRepeatPosition(position)) repeatAdSize else offsetAdSize
    }

    /**
     * Every value here is required, including the three nested objects, so a partial object fails
     * to parse instead of taking defaults.
     */
    @JsonClass(generateAdapter = true)
    data class ReadVerbSpecs(
        val isActive: Boolean,
        val scrollDepthPercent: Double,
        val inactivityThresholdInMillis: Long,
        val bigDeviceThreshold: BigDeviceThreshold,
        val timeSpent: TimeSpent,
        val points: Points
    ) {
        @JsonClass(generateAdapter = true)
        data class BigDeviceThreshold(
            val widthDP: Int,
            val heightDP: Int
        )

        @JsonClass(generateAdapter = true)
        data class Points(
            val intervalTimeInMillis: Long,
            val perIntervalTimeSpent: Double,
            val onReachingScrollDepth: Double,
            val forScrollingOnSmallDevice: Double,
            val forScrollingOnBigDevice: Double,
            val forSharingOnSmallDevice: Double,
            val forSharingOnBigDevice: Double,
            val threshold: Double
        )

        @JsonClass(generateAdapter = true)
        data class TimeSpent(
            val minInMillis: Long,
            val maxInMillis: Long
        )
    }

    /**
     * id, type, shouldShow, lineupSlugs and arguments are required, while most styling fields are
     * optional. visibleDates keeps each window as raw strings, so any date parsing happens
     * wherever the windows are read.
     */
    @JsonClass(generateAdapter = true)
    data class ContextCard(
        val metaDescription: String?,
        val id: String,
        val type: String,
        @get:JvmName("shouldShow")
        val shouldShow: Boolean,
        val title: Text?,
        val subtitle: Text?,
        val primaryButton: Button?,
        val dismissButton: Button?,
        val orderLineupIds: List<String>?,
        val lineupSlugs: List<String>,
        val categoryIds: List<String>?,
        val arguments: ContextCard.Arguments,
        val position: Int?,
        val titleFormatters: List<String>?,
        val background: Background?,
        val backgroundColor: Color?,
        val foregroundColor: Color?,
        val layoutRes: String?,
        val headerImage: Image?,
        val border: Border?,
        val visibleDates: List<DateWindow>?,
        val backgroundClickableAsPrimaryButton: Boolean?
    ) {
        @JsonClass(generateAdapter = true)
        data class Button(
            val text: String,
            val chevron: TextTheme?,
            val color: TextTheme?,
            val backgroundColor: Background?,
            val weight: String?,
            val size: Int?,
            val paddingInPixel: Int?,
            val alignment: String?
        ) {
            /**
             * Lists known values for Button.alignment. The field stays a String, so unlisted
             * values still parse.
             */
            object Alignment {
                const val START = "start"
                const val CENTER = "center"
                const val END = "end"
            }
        }

        @JsonClass(generateAdapter = true)
        data class Text(
            val text: String,
            val color: TextTheme?,
            val backgroundColor: Background?,
            val weight: String?,
            val size: Int?,
            val alignment: String?
        ) {
            object Alignment {
                const val START = "start"
                const val CENTER = "center"
                const val END = "end"
            }
        }

        @JsonClass(generateAdapter = true)
        data class Arguments(
            val type: String,
            val title: String?,
            val screenName: String?,
            val filename: String?,
            val tracking: Tracking?,
            val featureName: String?,
            val url: String?,
            val clickDestination: String?,
            val aggregateRequest: AggregateRequest?,
            val storyId: String?,
            val backgroundHeader: Background?,
            val webViewType: String?
        ) {
            /**
             * Lists known values for Arguments.type, and WebViewTypes below does the same for
             * webViewType. Matching is case-sensitive string equality wherever these constants are
             * compared.
             */
            object Types {
                const val STORY = "Story"
                const val WEB_VIEW = "WebView"
                const val INTERNAL = "Internal"
                const val MULTI_LAYOUT = "MultiLayout"
                const val SINGLE_LAYOUT = "SingleLayout"
            }

            object WebViewTypes {
                const val EXTERNAL = "External"
                const val INTERNAL = "Internal"
            }
        }

        @JsonClass(generateAdapter = true)
        data class Color(
            val darkTheme: String,
            val lightTheme: String
        )

        @JsonClass(generateAdapter = true)
        data class Image(
            val lightUrl: String?,
            val darkUrl: String?,
            val localImage: String?,
            val tintColor: TextTheme?,
            val leadingOffset: Int?,
            val trailingOffset: Int?,
            val accessibilityText: String
        )

        /**
         * Holds scale names as plain strings. No property in these classes is typed by them, so
         * callers match values themselves.
         */
        object ScaleType {
            const val CENTER = "center"
            const val CENTER_CROP = "centerCrop"
            const val CENTER_INSIDE = "centerInside"
            const val FIT_CENTER = "fitCenter"
            const val FIT_END = "fitEnd"
            const val FIT_START = "fitStart"
            const val FIT_XY = "fitXY"
        }

        @JsonClass(generateAdapter = true)
        data class Border(
            val color: TextTheme,
            val width: Float
        )

        @JsonClass(generateAdapter = true)
        data class DateWindow(val start: String, val end: String)

        /**
         * Lists known values for the weight fields of Button and Text.
         */
        object Weight {
            const val BOLD = "bold"
            const val ITALIC = "italic"
            const val NORMAL = "normal"
        }

        object CommonTypes {
            const val COMPACT = "Compact"
            const val FULL = "Full"
            const val CUSTOM = "Custom"
        }
    }

    /**
     * All four flags are required Booleans, so the payload must give each one whenever mediaAssets
     * is present.
     */
    @JsonClass(generateAdapter = true)
    data class MediaAssets(
        val isPlatformDaiEnabled: Boolean,
        val isPlatformEnabled: Boolean,
        val isSimpleEnabled: Boolean,
        val isMedianetEnabled: Boolean,
    )
}
