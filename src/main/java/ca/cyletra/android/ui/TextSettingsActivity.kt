package ca.cyletra.android.ui

/**
 * Base of the screens that show text under the user's text settings.
 */
open class TextSettingsActivity : BaseActivity()
