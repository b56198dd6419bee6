package ca.cyletra.android.ui

/**
 * The gallery screen: started like the story screen (a router "key_data_uri"); shows the gallery's
 * images with their captions.
 */
class PhotoGalleryActivity : StoryActivity() {
    override val contentType = "photogallery"
}
