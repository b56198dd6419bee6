package ca.cyletra.android.ui

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Changed rows are redrawn in place instead of cross-fading.
 */
class NoChangeAnimationsDefaultItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
