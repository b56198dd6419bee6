package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.sas.SasRequest
import ca.cyletra.android.data.model.sas.SasResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Built by RetrofitHelper; a media request posted to the service's base URL opens a session.
 */
interface SasService {

    @POST(".")
    fun postSas(@Body request: SasRequest): Single<SasResponse>
}
