package ca.cyletra.aggregate

import java.lang.reflect.Field
import java.lang.reflect.Modifier

interface AggregateParameters {
    // Item Filters
    val type: String?
    val typeSet: String?
    val source: String?
    val sourceId: String?
    val sourceIds: String?
    val tags: String?
    val subjects: String?
    val subjectsSet: String?

    // Category Filters
    val categorySlug: String?
    val categoryIds: String?
    val categorySet: String?

    // Flags
    /**
     * The true "dry-run" flag. Returns only meta fields, such as itemCount.
     */
    val includeCount: Boolean?

    /**
     * The page number of the resource to be searched.
     *
     * @see [pageSize]
     */
    val page: Int?

    val pageSize: Int?

    val excludedSourceIds: String?

    val search: String?

    /**
     * Return only original items.
     *
     * i.e. Exclude items that were sideloaded (api client didn't enter the source) by default.
     */
    val standaloneOnly: Boolean?

    /**
     * The source id of the original content, mostly used to find items that mention topics.
     *
     * i.e. Find all items that mention the topics in that media.
     */
    val relatedMediaId: String?

    val flag: String?

    val inline: String?

    /**
     * Set a manually curated order for a list of items in a query. (e.g. Categories ordered by ShowID)
     */
    val orderLineupId: String?

    val lineupSlug: String?

    // Date Filters
    val date: String?

    val minPubDate: String?

    val maxPubDate: String?

    // Sort
    val sort: String?

    val sortOrder: String?

    val q: String?

    val authorSourceId: String?

    val excludedCategorySet: String?
}

/**
 * Stable cache-style key for the non-null parameters. Each one becomes "[name]=value" and the
 * entries are sorted, so field declaration order has no effect, e.g. "[source]=a,[type]=b". page
 * is left out, so every page of the same query shares one name.
 */
fun AggregateParameters.name(): String {
    return this::class.java.declaredFields.mapNotNull { field ->
        field.isAccessible = true
        val value = field.get(this)
        if (value != null) {
            val name = field.name
            val isPage = name == "page"
            // declaredFields also lists static fields (a Parcelable's CREATOR, a companion's
            // Companion), so they must never become a key entry or a query parameter.
            if (!field.isStatic() && !isPage) {
                "[$name]=$value"
            } else {
                null
            }
        } else {
            null
        }
    }.sorted().joinToString(",")
}

/**
 * Convert AggregateParameters into Map<String, String> for Retrofit RequestQueryMap
 */
@Throws(IllegalAccessException::class)
fun AggregateParameters.toQueryMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()

    // Query keys are the Kotlin backing-field names, so renaming a property changes the request.
    // Values use toString(), so Boolean becomes "true"/"false". Null fields are omitted, and
    // unlike name(), page is kept.
    this::class.java.declaredFields.forEach { field ->
        field.isAccessible = true
        val value = field.get(this)
        if (value != null) {
            val name = field.name
            if (!field.isStatic()) {
                map[name] = value.toString()
            }
        }
    }

    return map
}

private fun Field.isStatic(): Boolean {
    return Modifier.isStatic(modifiers)
}
