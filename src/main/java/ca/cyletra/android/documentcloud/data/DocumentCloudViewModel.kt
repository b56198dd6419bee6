/*
 * Fetches a document's metadata through the service from RetrofitHelper and records the result in
 * a story row through the content resolver. fetchAndStoreDocumentCloudItem drives the chain. A
 * successful fetch is turned into JSON by the Moshi adapter and written to the row, while any
 * failure writes an error marker instead. Both paths end in updateRow, which targets the URI built
 * from the story and document ids. Each subscription goes into compositeDisposable so that
 * onCleared can dispose of work still in flight.
 */
package ca.cyletra.android.documentcloud.data

import android.app.Application
import android.content.ContentValues
import androidx.lifecycle.AndroidViewModel
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.documentcloud.models.DocumentCloud
import ca.cyletra.android.utils.LogUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DocumentCloudViewModel(application: Application) :
    AndroidViewModel(application) {

    private val tag = "DocumentCloudViewModel"
    private val documentCloudService = RetrofitHelper.getDocumentCloudService()
    private val compositeDisposable = CompositeDisposable()

    private val jsonAdapter: JsonAdapter<DocumentCloud> =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DocumentCloud::class.java)

    /**
     * doOnError sits upstream of observeOn, so the error marker is written before the error
     * reaches the main thread; it also fires when the success write itself fails.
     */
    fun fetchAndStoreDocumentCloudItem(storyId: String, documentId: String) {
        documentCloudService.fetchItem(documentId)
            .flatMapCompletable { updateRowOnSuccess(storyId, documentId, it) }
            .doOnError { updateRowOnError(storyId, documentId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onComplete() {
                }

                // By this point updateRowOnError has already run, so the error is only logged here
                // and not rethrown.
                override fun onError(e: Throwable) {
                    LogUtils.LOGE(tag, e.message)
                }

            })
    }

    private fun updateRowOnError(storyId: String, documentId: String) {
        updateRow(storyId, documentId, "error_fetching_metadata")
    }

    private fun updateRowOnSuccess(
        storyId: String,
        documentId: String,
        documentCloud: DocumentCloud
    ): Completable {
        // Serialization runs when flatMapCompletable calls this method, but the row write is
        // deferred into the Completable and happens only on subscription.
        val documentMetadata = jsonAdapter.toJson(documentCloud)
        return Completable.fromAction {
            updateRow(storyId, documentId, documentMetadata)
        }
    }

    private fun updateRow(storyId: String, documentId: String, documentMetadata: String) {
        val uri =
            StoryContract.Story.buildUpdateDocumentCloudUri(storyId, documentId)
        val contentValues = ContentValues()
        // This one column gets either the metadata JSON or the error marker, so readers must tell
        // them apart by content.
        contentValues.put("data9", documentMetadata)

        val rowsUpdated =
            getApplication<Application>().contentResolver.update(
                uri, contentValues, null, null
            )
        LogUtils.LOGD(tag, "Number of rows updated: $rowsUpdated")
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
