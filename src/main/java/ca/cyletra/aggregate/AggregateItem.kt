/*
 * Stores one aggregated content item as both a Room row and a Moshi JSON type, tagged with the
 * screen, subscreen and page it was loaded for. Most interface properties have no backing field
 * and are read on each access from the nested typeAttributes object, so they are null whenever a
 * link in that chain is missing. All category properties come from the last entry in the category
 * list.
 */
package ca.cyletra.aggregate

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = AggregateItem.TABLE_AGG_ITEMS)
@TypeConverters(AggregateConverters::class)
data class AggregateItem(
    @PrimaryKey(autoGenerate = true)
    val localId: Int = 0,
    val screenName: String?,
    val subscreenName: String?,
    val page: Int = 1,
    override val id: String,
    override val type: String,
    override val source: String,
    override val sourceId: String,
    override val title: String,
    override val description: String?,
    override val updatedAt: Long,
    override val publishedAt: Long,
    override val embedTypes: String?,
    val typeAttributes: TypeAttributes?
) : AggregateItemContent, SingleCategoryContent {
    /**
     * The large image is the 16:9 aspect URL; the small one below is the 1:1 URL.
     */
    override val imageLarge: String?
        get() = typeAttributes?.image?.aspects?.ratio16x9?.url

    override val imageSmall: String?
        get() = typeAttributes?.image?.aspects?.ratio1x1?.url

    /**
     * The string template turns a missing typeAttributes or flag into the text "null", which keeps
     * the type non-null; url below does the same.
     */
    override val flag: String
        get() = "${typeAttributes?.flag}"

    override val mediaDuration: Int?
        get() = typeAttributes?.media?.duration?.toInt()

    override val mediaStreamType: String?
        get() = typeAttributes?.mediaStreamType

    override val components: Components?
        get() = typeAttributes?.components

    override val url: String
        get() = "${typeAttributes?.url}"

    /**
     * Each category getter calls this again; an empty or missing list makes every category
     * property null.
     */
    private fun lastCategory(): Category? = typeAttributes?.categories?.lastOrNull()
    override val categoryName: String?
        get() = lastCategory()?.name
    override val categoryId: Int?
        get() = lastCategory()?.id
    override val categorySlug: String?
        get() = lastCategory()?.slug
    override val categoryImage: String?
        get() = lastCategory()?.image
    override val categoryLineupSlug: String?
        get() = lastCategory()?.metadata?.orderLineupSlug
    override val categoryOrderLineupId: String?
        get() = lastCategory()?.metadata?.orderLineupId
    override val categoryTracking: Tracking?
        get() = lastCategory()?.metadata?.tracking

    val contextualHeadlines: List<ContextualHeadline>?
        get() = typeAttributes?.contextualHeadlines

    override val onLiveTime: Long?
        get() = typeAttributes?.media?.onLiveTime

    /**
     * Table and column names for the DAO queries: Room's defaults, the class name and the property
     * names.
     */
    companion object {
        const val TABLE_AGG_ITEMS = "AggregateItem"
        const val FIELD_ID = "id"
        const val FIELD_SOURCE_ID = "sourceId"
        const val FIELD_SCREEN_NAME = "screenName"
        const val FIELD_SUBSCREEN_NAME = "subscreenName"
    }
}
