package ca.cyletra.android.player.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ca.cyletra.android.model.MediaItem
import ca.cyletra.core.Event
import ca.cyletra.core.Resource

/**
 * Hands a media item back to the player after its stream address expired.
 */
class MediaViewModel : ViewModel() {

    private val _mediaItem = MutableLiveData<Event<Resource<MediaItem>>>()
    val mediaItem: LiveData<Event<Resource<MediaItem>>> = _mediaItem

    /**
     * The item's content URL is the platform's link, which answers each request with a freshly
     * signed stream, so the same item is handed back for the player to request it anew.
     */
    fun updateThePlatformData(mediaItem: MediaItem?) {
        mediaItem ?: return
        _mediaItem.value = Event(Resource.loading(null))
        _mediaItem.value = Event(Resource.success(mediaItem))
    }
}
