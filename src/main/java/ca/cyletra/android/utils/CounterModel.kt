package ca.cyletra.android.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Counts consent changes; collectors of [counter] react to each new count.
 */
class CounterModel {
    private val _counter = MutableStateFlow(0)
    val counter: Flow<Int> = _counter

    fun inc() {
        _counter.value = _counter.value + 1
    }
}
