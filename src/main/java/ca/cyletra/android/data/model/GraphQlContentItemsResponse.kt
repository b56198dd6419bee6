/*
 * Moshi models for the lineups query answer: data maps each request name to a container whose
 * nodes are the lineup's content items. Each item carries its ids, text, timestamps, image urls
 * and flag, with optional media, components and headlines, and its categories with tracking
 * metadata and ad hierarchy.
 */
package ca.cyletra.android.data.model

import ca.cyletra.aggregate.Components
import ca.cyletra.aggregate.ContextualHeadline
import ca.cyletra.aggregate.ImageDetails
import ca.cyletra.aggregate.Media
import ca.cyletra.aggregate.Tracking
import com.squareup.moshi.JsonClass

/**
 * The answer of the lineups query: one container of items per request name. Only the nested
 * classes have generated adapters; the top level is read reflectively.
 */
data class GraphQlContentItemsResponse(
    val data: Map<String, ContentItemsContainer>
) {
    @JsonClass(generateAdapter = true)
    data class ContentItemsContainer(
        val nodes: List<ContentItem>
    ) {
        /**
         * id, title, source, sourceId, type, flag and both timestamps are non-null, so the
         * generated adapter throws JsonDataException when one is missing or null in the JSON.
         */
        @JsonClass(generateAdapter = true)
        data class ContentItem(
            val id: String,
            val title: String,
            val description: String?,
            val source: String,
            val sourceId: String,
            val url: String?,
            val type: String,
            val updatedAt: Long,
            val publishedAt: Long,
            val embedTypes: String?,
            val imageLarge: String?,
            val imageSmall: String?,
            val flag: String,
            val mediaDuration: Int?,
            val mediaStreamType: String?,
            val components: Components?,
            val categories: List<Category>?,
            val contextualHeadlines: List<ContextualHeadline>?,
            val media: Media?,
            val image: ImageDetails?
        ) {
            /**
             * Every category field except image is required, including the tracking metadata and
             * the ad hierarchy.
             */
            @JsonClass(generateAdapter = true)
            data class Category(
                val id: Int,
                val name: String,
                val slug: String,
                val image: String?,
                val lineupSlug: String,
                val trackingMetadata: Tracking,
                val adHierarchy: String
            )
        }
    }
}
