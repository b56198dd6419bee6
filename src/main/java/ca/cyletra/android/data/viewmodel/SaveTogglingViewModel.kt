/*
 * Toggles the saved state of a piece of content through SavedContentToggler and reports the
 * outcome as a string resource id. Each toggle runs in viewModelScope and posts its result,
 * wrapped in Event, to the LiveData that toggleResultMessage exposes read-only.
 */
package ca.cyletra.android.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import ca.cyletra.android.R
import ca.cyletra.android.data.repository.SavedContentToggler
import ca.cyletra.android.data.repository.ToggleResult
import ca.cyletra.core.BaseContent
import ca.cyletra.core.Event

import kotlinx.coroutines.launch

/**
 * Saves or unsaves a piece of content and tells the screen what happened, once.
 */
class SaveTogglingViewModel(private val toggler: SavedContentToggler) : ViewModel() {

    private val toggleResultMessage = MutableLiveData<Event<Int>>()

    fun toggleResultMessage(): LiveData<Event<Int>> = toggleResultMessage

    /**
     * Only stories are downloaded for offline reading.
     */
    fun toggleContent(content: BaseContent) {
        // Content with no sourceId is skipped, and no message is posted.
        val id = content.sourceId ?: return
        viewModelScope.launch {
            // The second argument is true only when the type is exactly "story". The when has no
            // else branch, so adding a ToggleResult case will not compile until the new case is
            // mapped here.
            val message = when (toggler.toggle(id, content.type == "story")) {
                ToggleResult.SAVED -> R.string.save_toggle_saved
                ToggleResult.UNSAVED -> R.string.save_toggle_unsaved
                ToggleResult.FAILED_TO_DOWNLOAD -> R.string.error_generic
            }
            // Setting value needs the main thread; viewModelScope runs on the main dispatcher, so
            // this assignment stays on it even after toggle suspends.
            toggleResultMessage.value = Event(message)
        }
    }

    class Factory(private val toggler: SavedContentToggler) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SaveTogglingViewModel(toggler) as T
    }
}
