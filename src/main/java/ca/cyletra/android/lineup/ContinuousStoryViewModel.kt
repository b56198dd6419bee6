package ca.cyletra.android.lineup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.AggregateRequest
import kotlinx.coroutines.launch

/**
 * Keeps the swipeable stories of a lineup in step with it: the lineup's stories are stored when
 * it opens, and saving or unsaving a story updates the "saved" list.
 */
class ContinuousStoryViewModel(
    aggregateRequest: AggregateRequest,
    private val repository: ContinuousRepository
) : ViewModel() {

    init {
        viewModelScope.launch {
            repository.getContinuousStories(
                aggregateRequest,
                shouldFetch = true,
                shouldClear = true,
                addToLeft = false
            )
        }
    }

    fun saveStory(storyId: String, storyType: String, embedTypes: String?, isSaved: Boolean) {
        viewModelScope.launch {
            repository.storeSavedStory(storyId, storyType, embedTypes, isSaved)
        }
    }

    fun deleteStories(ids: List<String>, slug: String) {
        viewModelScope.launch {
            repository.deleteByStoryId(ids, slug)
        }
    }

    class ContinuousStoryViewModelFactory(private val repository: ContinuousRepository) {

        /**
         * The stories of a lineup are fetched once, as one page, so [paginationThreshold] changes
         * nothing here.
         */
        fun create(aggregateRequest: AggregateRequest, paginationThreshold: Int): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ContinuousStoryViewModel(aggregateRequest, repository) as T
            }
    }
}
