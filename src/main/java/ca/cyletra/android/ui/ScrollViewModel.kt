package ca.cyletra.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.cyletra.core.Event

/**
 * Activity-scoped: the activity asks for a scroll to top (a reselected tab) and the visible list
 * takes the event.
 */
class ScrollViewModel : ViewModel() {

    private val scrollToTopEvents = MutableLiveData<Event<Unit>>()

    fun scrollToTopEvents(): LiveData<Event<Unit>> = scrollToTopEvents

    fun scrollToTop() {
        scrollToTopEvents.value = Event(Unit)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ScrollViewModel() as T
    }
}
