package ca.cyletra.android.data.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import ca.cyletra.android.data.service.DataFetcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs a DataFetcher update off the main thread for as long as its screen lives.
 */
class DataFetcherViewModel(application: Application) : AndroidViewModel(application) {

    private val dataFetcher = DataFetcher(application)

    fun fetchData(bundle: Bundle) {
        viewModelScope.launch(Dispatchers.IO) {
            dataFetcher.handleBundle(bundle)
        }
    }
}
