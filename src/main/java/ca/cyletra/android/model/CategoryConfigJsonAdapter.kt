/*
 * Reads a CategoryConfig JSON value and flattens it into one list of DeepLinkLineup records,
 * copying each Item's fields and tracking subsections and tagging each with the list it came from.
 * fromJson parses through a reflection-based Moshi instance, then maps categories first and
 * regions second; writing is not supported.
 */
package ca.cyletra.android.model

import ca.cyletra.android.data.entities.DeepLinkLineup
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class CategoryConfigJsonAdapter : JsonAdapter<List<DeepLinkLineup>>() {

    override fun toJson(writer: JsonWriter, value: List<DeepLinkLineup>?) {
        throw UnsupportedOperationException("Not implemented")
    }

    @FromJson
    override fun fromJson(reader: JsonReader): List<DeepLinkLineup> {
        val lineups = mutableListOf<DeepLinkLineup>()
        // nextSource hands over the raw next JSON value, and use closes it once parsed, leaving
        // the reader past that value.
        reader.nextSource().use { source ->
            val config = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter<CategoryConfig>(CategoryConfig::class.java)
                .fromJson(source)
            // A null config yields an empty list; with two categories and one region, the result
            // types run category, category, region.
            config?.category?.forEach {
                lineups.add(
                    it.toDeepLinkLineup("category")
                )
            }
            config?.regions?.forEach {
                lineups.add(
                    it.toDeepLinkLineup("region")
                )
            }
        }
        return lineups
    }

    private fun CategoryConfig.Item.toDeepLinkLineup(categorySet: String): DeepLinkLineup {
        return DeepLinkLineup(
            id = id,
            name = name,
            fileUrl = fileUrl,
            orderLineupId = orderLineupId,
            type = categorySet,
            slug = slug,
            path = path,
            subSection1 = tracking.subsection1,
            subSection2 = tracking.subsection2,
            subSection3 = tracking.subsection3,
            subSection4 = tracking.subsection4,
            contentArea = tracking.contentarea,
            contentType = tracking.contenttype
        )
    }
}
