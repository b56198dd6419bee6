package ca.cyletra.android.ui

/**
 * The gallery screen: started like the story screen (a router "key_data_uri") and shown the same
 * way, as the gallery's headline and text.
 */
class PhotoGalleryActivity : StoryActivity()
