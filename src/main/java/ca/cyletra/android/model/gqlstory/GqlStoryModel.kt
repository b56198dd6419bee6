package ca.cyletra.android.model.gqlstory

/**
 * A whole story answer read from text (IGqlParserStrategy.convertStringToStoryModel).
 */
data class GqlStoryModel(
    var data: GqlDataModel<StoryContentItem>? = null
)
