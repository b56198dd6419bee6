package ca.cyletra.android.utils

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import ca.cyletra.android.core.CbcApplication
import com.aldavio.cmplib.event.Event
import com.aldavio.cmplib.event.OnConsentChanged
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

private const val KEY_LAST_CMP_EVENT = "key_last_cmp_event"

/**
 * Moves the state from Init to Ready around the consent service's start; a failure is kept in
 * the Ready state instead of being thrown.
 */
internal suspend fun MutableStateFlow<CmpState>.initCmpAsync(delegate: CMPDelegate) {
    value = CmpState.Init(Instant.now().toEpochMilli())
    val result = runCatching { delegate._cmp.initialize(CbcApplication.context) }
    value = CmpState.Ready(Instant.now().toEpochMilli(), result.isSuccess, result.exceptionOrNull())
}

/**
 * Stores the type of the last consent event and counts consent changes.
 */
internal fun SharedPreferences.eventCollector(delegate: CMPDelegate): FlowCollector<Event> =
    FlowCollector { event ->
        edit().putString(KEY_LAST_CMP_EVENT, event.eventType).apply()
        if (event is OnConsentChanged) {
            delegate.counterModel.inc()
        }
    }

internal suspend fun FragmentActivity.showCmpConsentNeeded(delegate: CMPDelegate) {
    delegate._cmp.showConsentNoticeIfNeeded(this)
}

internal suspend fun FragmentActivity.showUpdateConsent(delegate: CMPDelegate) {
    delegate._cmp.showPreferences(this)
}

/**
 * Runs the callback on the main thread once the CMP is ready (callers touch views).
 */
internal fun initCallbackCollector(callback: Callback): FlowCollector<CmpState> =
    FlowCollector { state ->
        if (state is CmpState.Ready) withContext(Dispatchers.Main) { callback.invoke() }
    }

internal fun initJavaCallbackCollector(callback: Callback): FlowCollector<CmpState> =
    initCallbackCollector(callback)

/**
 * Runs the callback on the main thread for each consent change; the starting count 0 is no change.
 */
internal fun consentCallbackCollector(callback: Callback): FlowCollector<Int> =
    FlowCollector { count ->
        if (count > 0) withContext(Dispatchers.Main) { callback.invoke() }
    }

internal fun consentJavaCallbackCollector(callback: Callback): FlowCollector<Int> =
    consentCallbackCollector(callback)
