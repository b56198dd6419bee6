/*
 * Turns a SasContent into a SasRequest with SasRequestFactory and posts it through SasService,
 * returning the answer as an RxJava Single. The request is built inside Single.defer, so it is
 * built again on each subscription. If the factory throws, the exception comes out as the Single's
 * error instead of reaching the caller of postToSas.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.model.sas.SasRequestFactory
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.model.sas.SasResponse
import ca.cyletra.android.data.service.SasService
import ca.cyletra.android.model.SasContent
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

/**
 * Media sessions: a media item is posted to SAS, which answers with the session for its stream.
 */
class MediaRepository(
    private val sasService: SasService,
    private val sasRequestFactory: SasRequestFactory
) {

    fun postToSas(sasContent: SasContent): Single<SasResponse> =
        Single.defer { sasService.postSas(sasRequestFactory.fromSasContent(sasContent)) }

    companion object {
        /**
         * Volatile, so the null check outside the lock sees an instance that another thread has
         * published.
         */
        @Volatile
        private var instance: MediaRepository? = null

        /**
         * One repository per process, on the application context and the Koin-held preferences.
         */
        @JvmStatic
        fun getInstance(): MediaRepository =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both pass the first check
                // still build only one repository.
                instance ?: MediaRepository(
                    RetrofitHelper.getSasService(CbcApplication.getContext()),
                    SasRequestFactory(
                        CbcApplication.getContext(),
                        KoinJavaComponent.get(CbcPreferenceManager::class.java),
                        KoinJavaComponent.get(CbcEncryptedPreference::class.java)
                    )
                ).also { instance = it }
            }
    }
}
