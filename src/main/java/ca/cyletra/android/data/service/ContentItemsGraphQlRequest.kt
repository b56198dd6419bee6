/*
 * Builds the GraphQL request for the allContentItems query, passing caller-supplied arguments to
 * GraphQlRequest along with a fixed selection of content item fields.
 */
package ca.cyletra.android.data.service

/**
 * The key predicate returns true only for typeSet, categorySet and sortOrder.
 */
class ContentItemsGraphQlRequest(functions: Map<String, Any?>) : GraphQlRequest(
    "Lineups",
    functions,
    "allContentItems",
    listOf("typeSet", "categorySet", "sortOrder").let { enumArguments ->
        { key: String -> key in enumArguments }
    },
    "Fields",
    "ContentItemConnection",
    "nodes { title description id source sourceId url type embedTypes contextualHeadlines { contextId contextualLineupSlug headline } categories { name id slug image lineupSlug trackingMetadata { subsection1 subsection2 subsection3 subsection4 contentarea contenttype } adHierarchy } imageLarge imageSmall updatedAt publishedAt flag mediaDuration mediaStreamType media { duration onLiveTime streamType } image { aspects { ratio16x9 { url } ratio1x1 { url }}}}"
)
