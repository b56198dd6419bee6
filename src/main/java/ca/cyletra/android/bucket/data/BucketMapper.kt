/*
 * Maps a screen's remote config of bucket components into lineup requests and, once lineups come
 * back keyed by request name, into a ScreenWithBuckets. A component's request name is the key in
 * both directions: it names the request sent and picks that request's nodes from the response.
 * Both public methods derive requests from the same helper, so their keys agree.
 */
package ca.cyletra.android.bucket.data

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.Metadata
import ca.cyletra.aggregate.TypeAttributes
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.data.entities.BucketStandalone
import ca.cyletra.android.data.entities.Screen
import ca.cyletra.android.data.entities.ScreenWithBuckets
import ca.cyletra.android.data.model.GraphQlContentItemsResponse
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.model.KeyedAggregateRequest
import ca.cyletra.android.model.RemoteConfigBuckets

/**
 * Turns a screen's remote config into the lineup requests of its buckets and, with the lineups
 * answered under each request's name, into the screen with its buckets in config order.
 */
class BucketMapper {

    /**
     * Components without a request are dropped here, so this list can be shorter than the
     * components; toScreenWithBuckets keeps them.
     */
    fun toKeyedAggregateRequests(rcBuckets: RemoteConfigBuckets): List<KeyedAggregateRequest> =
        rcBuckets.components.mapNotNull { it.keyedAggregateRequest() }

    fun toScreenWithBuckets(
        filename: String,
        screenName: String,
        rcBuckets: RemoteConfigBuckets,
        lineups: GraphQlContentItemsResponse? = null,
    ): ScreenWithBuckets {
        val screen = Screen(
            name = screenName,
            filename = filename,
            version = rcBuckets.version,
            description = rcBuckets.description,
            background = rcBuckets.background?.run {
                // A config without a background gives the screen a null background.
                Background(type, lightTheme, darkTheme, localImage, chevronImageTint, scaleType, cornerRadius)
            }
        )
        // position is the component's index, counting components without a request. With
        // components A (request "top"), B (none) and C (request "local"), the buckets get
        // positions 0, 1 and 2, B has no items, and toKeyedAggregateRequests returns two requests.
        val buckets = rcBuckets.components.mapIndexed { position, component ->
            val keyedRequest = component.keyedAggregateRequest()
            val configuration = BucketConfiguration(
                type = component.type,
                title = component.title,
                keyedAggregateRequest = keyedRequest,
                contextCard = component.contextCard,
                hideCategoryLabels = component.hideCategoryLabels,
                hideLastUpdate = component.hideLastUpdate,
                isConfigured = true
            )
            // Items are empty when the component has no request, lineups is null, the key is
            // absent or its nodes are null.
            val items = keyedRequest?.let { lineups?.data?.get(it.key) }?.nodes.orEmpty()
            // Each item carries the bucket key as its subscreenName, tying it to this bucket.
            Bucket(
                BucketStandalone(screenName = screenName, position = position, configuration = configuration),
                items.map { LineupItem(it.toAggregateItem(screenName, keyedRequest?.key)) }
            )
        }
        return ScreenWithBuckets(screen, buckets)
    }

    private fun RemoteConfigBuckets.Component.keyedAggregateRequest(): KeyedAggregateRequest? =
        aggregateRequest?.run {
            // The AggregateRequest arguments are positional, so they must stay in the
            // constructor's parameter order; many share a type, so a misordered pair would still
            // compile.
            KeyedAggregateRequest(
                requestName,
                AggregateRequest(
                    q, orderLineupId, lineupSlug, categorySet, type, typeSet, excludedCategorySet,
                    categoryIds, categorySlug, inline, pageSize, page, date, search, sortOrder, sort,
                    subjects, subjectsSet, source, sourceId, sourceIds, excludedSourceIds, minPubDate,
                    maxPubDate, flag, authorSourceId, includeCount, standaloneOnly, tags,
                    relatedMediaId, targets
                )
            )
        }

    private fun GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.toAggregateItem(
        screenName: String,
        bucketKey: String?
    ) = AggregateItem(
        screenName = screenName,
        subscreenName = bucketKey,
        id = id,
        type = type,
        source = source,
        sourceId = sourceId,
        title = title,
        description = description,
        updatedAt = updatedAt,
        publishedAt = publishedAt,
        embedTypes = embedTypes,
        typeAttributes = TypeAttributes(
            url = "$url",
            flag = flag,
            imageLarge = imageLarge,
            imageSmall = imageSmall,
            mediaDuration = mediaDuration,
            mediaStreamType = mediaStreamType,
            components = components,
            categories = categories?.map {
                // Category metadata is built positionally from the GraphQL category's lineup slug,
                // tracking metadata and ad hierarchy, with the first field null.
                Category(
                    id = it.id,
                    name = it.name,
                    slug = it.slug,
                    image = it.image,
                    metadata = Metadata(null, it.lineupSlug, it.trackingMetadata, it.adHierarchy)
                )
            },
            contextualHeadlines = contextualHeadlines,
            media = media,
            image = image
        )
    )
}
