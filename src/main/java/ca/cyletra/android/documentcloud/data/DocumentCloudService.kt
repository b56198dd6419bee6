package ca.cyletra.android.documentcloud.data

import ca.cyletra.android.documentcloud.models.DocumentCloud
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The document service's metadata of one embedded document.
 */
interface DocumentCloudService {
    @GET("{documentId}/")
    fun fetchItem(@Path("documentId") documentId: String): Single<DocumentCloud>
}
