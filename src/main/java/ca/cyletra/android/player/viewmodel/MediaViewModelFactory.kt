/*
 * Hands out one shared factory that builds a new MediaViewModel for each request.
 */
package ca.cyletra.android.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the player screens' [MediaViewModel]; it needs no arguments.
 */
class MediaViewModelFactory private constructor() : ViewModelProvider.Factory {

    /**
     * Callers must ask for MediaViewModel, because the unchecked cast moves any other class's
     * failure to the place where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MediaViewModel() as T

    companion object {
        private val instance = MediaViewModelFactory()

        @JvmStatic
        fun getInstance(): MediaViewModelFactory = instance
    }
}
