package ca.cyletra.android.ui

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs that explain the mini player to new users; each subclass brings its layout.
 */
open class MiniMediaOnboardingDialogFragment : DialogFragment()
