/*
 * Launches coroutines in the owner's lifecycleScope and registers each returned job with its job
 * observer, so the job is also cancelled when the chosen event arrives. Blocks run on the main
 * dispatcher unless another context is given.
 */
@file:JvmName("JobLifecycleObserverKt")

package ca.cyletra.android.news.refresh.local.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Cancellation at the event happens only if setupJobObserver has added the observer to the
 * lifecycle.
 */
fun JobLifecycleOwner.launchUntil(lifecycleEvent: Lifecycle.Event, coroutineContext: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit) {
    jobLifecycleObserver.until(lifecycleEvent, lifecycleScope.launch(coroutineContext, block = block))
}

fun JobLifecycleOwner.launchUntilPaused(block: suspend CoroutineScope.() -> Unit) {
    launchUntil(Lifecycle.Event.ON_PAUSE, block = block)
}

fun JobLifecycleOwner.launchUntilStopped(block: suspend CoroutineScope.() -> Unit) {
    launchUntil(Lifecycle.Event.ON_STOP, block = block)
}

fun JobLifecycleOwner.launchUntilDestroyed(block: suspend CoroutineScope.() -> Unit) {
    launchUntil(Lifecycle.Event.ON_DESTROY, block = block)
}
