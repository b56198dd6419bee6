package ca.cyletra.android.core

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's annotation processor makes the app's GlideApp API in this package from this module.
 */
@GlideModule
class NewsGlideModule : AppGlideModule()
