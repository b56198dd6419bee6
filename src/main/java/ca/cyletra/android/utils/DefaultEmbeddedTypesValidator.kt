package ca.cyletra.android.utils

/**
 * The story screen shows the embeds its parser reads (GqlStoryParserStrategyImpl); a story with
 * any other embed type opens through the content router instead.
 */
class DefaultEmbeddedTypesValidator : EmbeddedTypesValidator {

    override fun canHandleEmbeddedTypes(embedTypes: String?): Boolean =
        embedTypes.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.all { it in HANDLED_TYPES }

    private companion object {
        val HANDLED_TYPES = setOf("datawrapper", "youtube", "twitter", "instagram", "cardcarousel", "documentcloud")
    }
}
