/*
 * Exposes the list of alerts as LiveData by wrapping the repository's flow in loading, success and
 * error Resource values.
 */
package ca.cyletra.android.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import ca.cyletra.android.alerts.AlertRepository
import ca.cyletra.android.model.Alert
import ca.cyletra.core.Resource

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The alerts a user can subscribe to, loading first, then the list or the error.
 */
class AlertViewModel : ViewModel(), KoinComponent {

    /**
     * onStart emits loading before the first list. Because catch comes after map, it turns any
     * upstream or mapping failure into one error value, and the flow then ends. asLiveData
     * collects only while the LiveData has active observers.
     */
    val alerts: LiveData<Resource<MutableList<Alert>>> =
        get<AlertRepository>().getAlerts(requireFresh = true, isOlympicsFlagEnabled = false)
            .map { Resource.success(it.toMutableList()) }
            .onStart { emit(Resource.loading(null)) }
            .catch { emit(Resource.error(it, null)) }
            .asLiveData()
}
