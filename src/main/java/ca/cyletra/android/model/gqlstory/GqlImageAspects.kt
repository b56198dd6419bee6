/*
 * A story image's aspect-ratio renditions; each absent one stays null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlImageAspects(
    val ratio16x9: GqlAspectRatio? = null,
    val ratio1x1: GqlAspectRatio? = null,
    val ratioCustom: GqlAspectRatio? = null
)
