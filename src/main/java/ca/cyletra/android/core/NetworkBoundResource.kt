/*
 * Combines a database LiveData and an Rx network Single into one LiveData of Resource. The first
 * asLiveData call emits loading(null), waits for the first database value and asks shouldFetch. It
 * then either forwards database values as success or runs fetchFromNetwork. The fetch saves the
 * response through saveCallResult on an io thread, then shows a fresh loadFromDb source on the
 * main thread. On failure it re-emits the stored data as an error.
 */
package ca.cyletra.android.core

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import ca.cyletra.core.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Serves data from the database and, when [shouldFetch] says so, refreshes it from the network:
 * loading with the stored data, then success with the updated rows, or error with the stored
 * data. The work starts on the first [asLiveData] call.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {

    private val result = MediatorLiveData<Resource<ResultType>>()

    private var started = false

    @MainThread
    fun asLiveData(): LiveData<Resource<ResultType>> {
        // The guard makes later calls return the same LiveData without loading or fetching again.
        // It is unsynchronised, which is why the method is main-thread only.
        if (!started) {
            started = true
            result.value = Resource.loading(null)
            val dbSource = loadFromDb()
            // Only the first database value is used: the source is removed at once so shouldFetch
            // is asked one time.
            result.addSource(dbSource) { data ->
                result.removeSource(dbSource)
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource)
                } else {
                    // Re-adding the source delivers its current value again, so the data just
                    // checked is emitted as success, followed by every later change.
                    result.addSource(dbSource) { result.value = Resource.success(it) }
                }
            }
        }
        return result
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        // While the request runs, database changes are shown as loading carrying the stored data.
        result.addSource(dbSource) { result.value = Resource.loading(it) }
        createCall()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { saveCallResult(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result.removeSource(dbSource)
                // A new loadFromDb source replaces the old one, so the rows written by
                // saveCallResult are what success carries.
                result.addSource(loadFromDb()) { result.value = Resource.success(it) }
            }, { throwable ->
                onFetchFailed(throwable)
                result.removeSource(dbSource)
                // The error carries the latest stored data, so the screen can keep showing it.
                result.addSource(dbSource) { result.value = Resource.error(throwable, it) }
            })
    }

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    protected abstract fun createCall(): Single<RequestType>

    protected open fun onFetchFailed(throwable: Throwable) {}
}
