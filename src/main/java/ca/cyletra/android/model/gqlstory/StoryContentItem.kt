/*
 * The nested types of a story content item. Every field is a var with a null default, so Kotlin
 * gives each class a no-argument constructor that a reflective reader can fill, and any key the
 * answer leaves out stays null. This Image holds only aspects, unlike GqlPhotoGallery.Image.
 */
package ca.cyletra.android.model.gqlstory

import ca.cyletra.android.data.model.Content

/**
 * The story content item of the GraphQL story query, read with Gson. leadMedia stays a raw map
 * because its shape depends on its __typename.
 */
data class StoryContentItem(
    var type: String? = null,
    var mediaStreamType: String? = null,
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    var deck: String? = null,
    var image: Image? = null,
    var authors: List<GqlAuthor>? = null,
    var byline: String? = null,
    var section: Section? = null,
    var sourceId: String? = null,
    var updatedAt: Long? = null,
    var publishedAt: Long? = null,
    var concepts: List<Content.Concepts>? = null,
    var tags: List<Content.Tags>? = null,
    var embedTypes: String? = null,
    var photoGallery: GqlPhotoGallery? = null,
    var leadMedia: Map<String, Any>? = null,
    var flag: String? = null,
    var body: Body? = null,
    var advertising: GqlAdvertising? = null,
    var editorialSource: String? = null,
    var corrections: List<GqlCorrections>? = null,
    var clarifications: List<GqlClarification>? = null,
    var authorDisplay: String? = null,
    var relatedLinks: List<GqlRelatedLinks>? = null,
    var wordCount: Int? = null,
    var sponsor: GqlSponsor? = null
) {
    data class Image(
        var aspects: GqlImageAspects? = null
    )

    /**
     * Groups the section's analytics tracking and its advertising content category.
     */
    data class Section(
        var tracking: Tracking? = null,
        var advertising: Advertising? = null
    )

    /**
     * The content area and up to three sub-section levels; a level the answer lacks stays null.
     */
    data class Tracking(
        var contentArea: String? = null,
        var subSection1: String? = null,
        var subSection2: String? = null,
        var subSection3: String? = null
    )

    data class Advertising(
        var contentCategory: String? = null
    )

    /**
     * parsed holds the body's paragraphs in order as ParsedContentItem; it is null when the answer
     * has no parsed body.
     */
    data class Body(
        var parsed: List<ParsedContentItem>? = null
    )
}
