package ca.cyletra.android.model

/**
 * The answer of the media content-item query (GraphQlNewService.queryMediaContentItem); nothing
 * reads its fields yet.
 */
class GqlDataSetForMediaItem
