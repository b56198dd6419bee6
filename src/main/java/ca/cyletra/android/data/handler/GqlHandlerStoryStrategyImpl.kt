package ca.cyletra.android.data.handler

import android.content.ContentValues
import ca.cyletra.android.data.model.gql.AdHierarchy
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.BodyContent
import ca.cyletra.android.data.model.gql.EmbeddedContentModel
import ca.cyletra.android.data.model.gql.Headline
import ca.cyletra.android.data.model.gql.LastUpdatedDate
import ca.cyletra.android.data.model.gql.LeadMedia
import ca.cyletra.android.data.model.gql.ShareModel
import com.google.gson.Gson

/**
 * Turns the story models into story-table rows, one per attribute: data1 the story id, data2 the
 * attribute name, data3 its value (the model as JSON where it has no single value). The body gives
 * one row per part, in order, named like the other models by its class, an embed by its type.
 * Embedded card carousels and document clouds also get their ids in data6 and data8, and lead media
 * its image in data11. Every row carries the story's sharing columns and ad hierarchy.
 */
class GqlHandlerStoryStrategyImpl : IGqlHandlerStrategy {

    private val gson = Gson()

    override fun handleContentValues(
        contentId: String?,
        models: ArrayList<BaseGqlModel>
    ): ArrayList<ContentValues>? {
        val share = models.filterIsInstance<ShareModel>().firstOrNull()
        val adHierarchy = models.filterIsInstance<AdHierarchy>().firstOrNull()
        val rows = ArrayList<ContentValues>()

        fun row(attribute: String, value: String?) = ContentValues().apply {
            put("data1", contentId)
            put("data2", attribute)
            put("data3", value)
            put("ad_hierarchy", adHierarchy?.contentCategory)
            putAll(SharingHandler.getSharingContentValues(share?.headline, share?.description, share?.url))
        }.also { rows.add(it) }

        for (model in models) {
            when (model) {
                is Headline -> row("headline", model.title)
                is LastUpdatedDate -> row("lastupdate", model.updatedAt?.toString())
                is LeadMedia -> row("leadmedia", model.mediaUrl).put("data11", model.thumbnailUrl)
                is BodyContent -> model.bodyComponents.forEach {
                    val embed = it as? EmbeddedContentModel
                    val part = row(embed?.type ?: it.javaClass.simpleName.lowercase(), gson.toJson(it))
                    when (embed?.type) {
                        "cardcarousel" -> part.put("data6", embed.id)
                        "documentcloud" -> part.put("data8", embed.documentNumber)
                    }
                }
                else -> row(model.javaClass.simpleName.lowercase(), gson.toJson(model))
            }
        }
        return rows
    }
}
