/*
 * Models one aggregate item as a Kotlin data class that fulfils both content interfaces. Identity,
 * text and timestamps are stored constructor properties, while image, media, link, component and
 * category values are derived from typeAttributes on each read. Only constructor properties feed
 * the generated equals, hashCode, copy and toString, so the derived values count there only
 * through typeAttributes.
 */
package ca.cyletra.android.aggregate

/**
 * localId defaults to 0, and localId, screenName and subscreenName override nothing, so neither
 * interface exposes them.
 */
data class AggregateItem(
    val localId: Int = 0,
    val screenName: String?,
    val subscreenName: String?,
    override val id: String,
    override val type: String,
    override val source: String,
    override val sourceId: String,
    override val title: String,
    override val description: String,
    override val updatedAt: Long,
    override val publishedAt: Long,
    override val embedTypes: String?,
    val typeAttributes: TypeAttributes,
) : AggregateItemContent, SingleCategoryContent {
    /**
     * These getters read through to typeAttributes on every call instead of holding copies.
     */
    override val imageLarge: String?
        get() = typeAttributes.imageLarge

    override val imageSmall: String?
        get() = typeAttributes.imageSmall

    override val flag: String?
        get() = typeAttributes.flag

    override val mediaDuration: Int?
        get() = typeAttributes.mediaDuration

    override val mediaStreamType: String?
        get() = typeAttributes.mediaStreamType

    override val components: Components?
        get() = typeAttributes.components

    override val url: String?
        get() = typeAttributes.url

    /**
     * Every category field comes from the last entry of typeAttributes.categories. They are all
     * null when that list is null or empty.
     */
    override val categoryName: String?
        get() = lastCategory()?.name

    override val categoryId: Int?
        get() = lastCategory()?.id

    override val categorySlug: String?
        get() = lastCategory()?.slug

    override val categoryImage: String?
        get() = lastCategory()?.image

    /**
     * The slug comes from metadata.orderLineupSlug, and a null metadata also yields null.
     */
    override val categoryLineupSlug: String?
        get() = lastCategory()?.metadata?.orderLineupSlug

    override val categoryOrderLineupId: String?
        get() = lastCategory()?.metadata?.orderLineupId

    override val categoryTracking: Tracking?
        get() = lastCategory()?.metadata?.tracking

    /**
     * A null headline list becomes an empty one, so callers need no null check.
     */
    val contextualHeadlines: List<ContextualHeadline>
        get() = typeAttributes.contextualHeadlines.orEmpty()

    private fun lastCategory(): Category? {
        // With categories [A, B], every category getter reports B.
        return typeAttributes.categories?.lastOrNull()
    }
}
