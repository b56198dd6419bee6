package ca.cyletra.android.utils

/**
 * Tells whether the app can show a story with the given embedded content types.
 */
interface EmbeddedTypesValidator {
    fun canHandleEmbeddedTypes(embedTypes: String?): Boolean
}
