/*
 * Describes a screen's buckets as JSON read by Moshi, with a build-time adapter for each type
 * marked with JsonClass. A nullable property that the JSON leaves out reads as null. A non-null
 * one without a default, such as components, Component.type, Background.type or
 * AggregateRequest.requestName, makes the parse throw JsonDataException when it is absent.
 * Background is used both for the whole screen and inside each Component.
 */
package ca.cyletra.android.model

import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.data.model.RemoteAppConfig
import com.squareup.moshi.JsonClass

/**
 * A screen of buckets as the remote config file describes it; the GraphQL lineups fill it later.
 */
@JsonClass(generateAdapter = true)
data class RemoteConfigBuckets(
    val version: Int?,
    val description: String?,
    val background: Background?,
    val components: List<Component>
) {
    /**
     * Holds a light and a dark value, plus an optional local image; type is the only field that
     * must be present.
     */
    @JsonClass(generateAdapter = true)
    data class Background(
        val type: String,
        val lightTheme: String?,
        val darkTheme: String?,
        val localImage: String?,
        val chevronImageTint: String?,
        val scaleType: String?,
        val cornerRadius: Int?
    )

    /**
     * itemCount is the only property with a default, so an absent itemCount reads as null, as any
     * other absent nullable field does. aggregateRequest is the nested type below, not
     * ca.cyletra.aggregate.AggregateRequest.
     */
    @JsonClass(generateAdapter = true)
    data class Component(
        val type: String,
        val title: String?,
        val hideTitle: Boolean?,
        val subtitle: String?,
        val moreText: String?,
        val moreTextPosition: String?,
        val background: Background?,
        val aggregateRequest: AggregateRequest?,
        val adSize: String?,
        val adHierarchy: String?,
        val url: String?,
        val clickDestination: String?,
        val hasBottomSeparator: Boolean?,
        val hideCategoryLabels: Boolean?,
        val hideLastUpdate: Boolean?,
        val userSetting: String?,
        val unconfiguredType: String?,
        val unconfiguredButtonText: String?,
        val unconfiguredTitle: String?,
        val unconfiguredSubtitle: String?,
        val unconfiguredEmptyText: String?,
        val configuredType: String?,
        val configuredButtonText: String?,
        val textTheme: TextTheme?,
        val layoutRes: String?,
        val header: GracenoteHeader?,
        val itemCount: Int? = null,
        val contextCard: RemoteAppConfig.ContextCard?,
        val id: String?,
        val widgetSlug: String?,
        val tracking: Tracking?,
        val featureName: String?
    ) {
        /**
         * Each query parameter is an optional string, number or flag taken from the config as
         * written; only requestName must be present.
         */
        @JsonClass(generateAdapter = true)
        data class AggregateRequest(
            val requestName: String,
            val q: String?,
            val orderLineupId: String?,
            val lineupSlug: String?,
            val categorySet: String?,
            val type: String?,
            val typeSet: String?,
            val excludedCategorySet: String?,
            val sourceId: String?,
            val source: String?,
            val categoryIds: String?,
            val categorySlug: String?,
            val inline: String?,
            val pageSize: Int?,
            val page: Int?,
            val date: String?,
            val search: String?,
            val sort: String?,
            val sortOrder: String?,
            val subjects: String?,
            val subjectsSet: String?,
            val sourceIds: String?,
            val excludedSourceIds: String?,
            val minPubDate: String?,
            val maxPubDate: String?,
            val flag: String?,
            val authorSourceId: String?,
            val includeCount: Boolean?,
            val standaloneOnly: Boolean?,
            val tags: String?,
            val relatedMediaId: String?,
            val targets: String?
        )

        /**
         * type is matched against GracenoteHeaderType by the enum constant's name.
         */
        @JsonClass(generateAdapter = true)
        data class GracenoteHeader(
            val type: GracenoteHeaderType?,
            val title: String?,
            val subtitle: String?,
            val image: String?
        )

        /**
         * The same light and dark pair as Background, kept apart for text.
         */
        @JsonClass(generateAdapter = true)
        data class TextTheme(
            val lightTheme: String?,
            val darkTheme: String?
        )
    }
}
