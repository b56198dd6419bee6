/*
 * Loads the categories of a given set from the repository, turns each into an unchecked
 * CheckableCategory, and publishes the result as a Resource through LiveData. Each fetch posts
 * loading first, then success or error.
 */
package ca.cyletra.android.news.refresh.ui.onboarding.regions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.core.Resource

import kotlinx.coroutines.launch

class CategoryViewModel(
    private val categoriesRepository: CategoriesRepository
) : ViewModel() {

    private val _checkableCategories = MutableLiveData<Resource<List<CheckableCategory>>>()
    fun checkableCategories(): LiveData<Resource<List<CheckableCategory>>> = _checkableCategories

    /**
     * Each call starts a separate coroutine without cancelling earlier ones, so with overlapping
     * calls the last to finish sets the value.
     */
    fun fetchCheckableCategories(set: String) {
        viewModelScope.launch {
            _checkableCategories.value = Resource.loading(null)

            val categories = categoriesRepository.getCategories(set, true)
                .map {
                    CheckableCategory(
                        id = it.id,
                        name = it.name,
                        isChecked = false
                    )
                }

            // An empty list is reported through Resource.error, never as an empty success.
            _checkableCategories.value = if (categories.isNotEmpty())
                Resource.success(categories)
            else
                Resource.error(null, categories)
        }
    }
}
