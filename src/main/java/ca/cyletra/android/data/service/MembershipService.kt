package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.authentication.RefreshTokenResponse
import ca.cyletra.android.data.model.authentication.UserTierResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The membership service, built by RetrofitHelper; the user's access token goes in the
 * Authorization header.
 */
interface MembershipService {

    @GET("tier")
    suspend fun getUserTier(@Header("Authorization") authorization: String): UserTierResponse

    @POST("token/refresh")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String,
        @Query("visitorId") visitorId: String
    ): RefreshTokenResponse
}
