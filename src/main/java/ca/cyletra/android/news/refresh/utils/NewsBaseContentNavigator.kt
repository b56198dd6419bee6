/*
 * Provides PhotoGalleryActivity and StoryActivity as the activity classes for
 * DefaultBaseContentNavigator and passes the embedded-types validator unchanged to its
 * constructor.
 */
package ca.cyletra.android.news.refresh.utils

import ca.cyletra.android.ui.PhotoGalleryActivity
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.utils.DefaultBaseContentNavigator
import ca.cyletra.android.utils.EmbeddedTypesValidator

class NewsBaseContentNavigator(embeddedTypesValidator: EmbeddedTypesValidator) :
  DefaultBaseContentNavigator(embeddedTypesValidator) {
  override val photoGalleryActivityClass: Class<out Any> = PhotoGalleryActivity::class.java
  override val storyActivityClass: Class<out Any> = StoryActivity::class.java
}
