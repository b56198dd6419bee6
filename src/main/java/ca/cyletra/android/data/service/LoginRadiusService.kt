package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.authentication.AccountResponse
import ca.cyletra.android.data.model.authentication.InvalidateResponse
import ca.cyletra.android.data.model.authentication.ValidateResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The sign-in service, built by RetrofitHelper (which adds the API key); the user's access token
 * goes in the query.
 */
interface LoginRadiusService {

    @GET("identity/v2/auth/account")
    suspend fun getAccount(@Query("access_token") token: String): AccountResponse

    @GET("identity/v2/auth/access_token/validate")
    suspend fun validateToken(@Query("access_token") token: String): ValidateResponse

    @GET("identity/v2/auth/access_token/invalidate")
    suspend fun invalidateToken(@Query("access_token") token: String): InvalidateResponse
}
