/*
 * Gives a lifecycle owner a job observer; setupJobObserver must run for events to reach it.
 */
package ca.cyletra.android.news.refresh.local.util

import androidx.lifecycle.LifecycleOwner

interface JobLifecycleOwner : LifecycleOwner {
    val jobLifecycleObserver: JobLifecycleObserver
    fun setupJobObserver() {
        lifecycle.addObserver(jobLifecycleObserver)
    }
}
