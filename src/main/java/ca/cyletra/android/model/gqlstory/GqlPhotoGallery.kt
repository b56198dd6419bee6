/*
 * A story's photo gallery. Each entry pairs an image, with its title, credit and aspects, and a
 * description local to that gallery.
 */
package ca.cyletra.android.model.gqlstory

data class GqlPhotoGallery(
    var images: List<GalleryImage>? = null
) {
    data class GalleryImage(
        var image: Image? = null,
        var localDescription: String? = null
    )

    data class Image(
        var sourceId: String? = null,
        var title: String? = null,
        var credit: String? = null,
        var aspects: GqlImageAspects? = null
    )
}
