package ca.cyletra.android.model.gqlstory

/**
 * The content item of a media-details query; nothing reads its fields yet.
 */
class GqlMediaModel
