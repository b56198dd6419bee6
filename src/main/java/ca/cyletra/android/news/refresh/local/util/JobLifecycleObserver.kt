/*
 * Cancels coroutine jobs at lifecycle events: until files a job under an event, and on pause, stop
 * or destroy that event's jobs are cancelled and its list emptied. Jobs filed under any other
 * event are kept but never cancelled here.
 */
package ca.cyletra.android.news.refresh.local.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.Job

class JobLifecycleObserver : DefaultLifecycleObserver {
    private val lifecycleEventJobs: MutableMap<Lifecycle.Event, MutableList<Job>> = mutableMapOf()

    override fun onPause(owner: LifecycleOwner) {
        cancelJobs(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop(owner: LifecycleOwner) {
        cancelJobs(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelJobs(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * The list for an event is created on first use, and later jobs for that event are appended to
     * it.
     */
    fun until(lifecycleEvent: Lifecycle.Event, job: Job) {
        if (lifecycleEventJobs[lifecycleEvent] == null) {
            lifecycleEventJobs[lifecycleEvent] = mutableListOf()
        }
        lifecycleEventJobs[lifecycleEvent]?.add(job)
    }

    private fun cancelJobs(lifecycleEvent: Lifecycle.Event) {
        lifecycleEventJobs[lifecycleEvent]?.forEach { job -> job.cancel() }
        // Clearing after cancelling means the next matching event only touches jobs registered
        // since.
        lifecycleEventJobs[lifecycleEvent]?.clear()
    }
}
