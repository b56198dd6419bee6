/*
 * Retrofit endpoints of the id service: GET uid returns the user's data, and POST plus_id sends a
 * bearer Authorization header and a list of uids to get a Plus id.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.UIELoginRequest
import ca.cyletra.android.data.model.UserData
import ca.cyletra.android.data.model.UserPlusId

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {

    @GET("uid")
    suspend fun getUserId(): UserData?

    @POST("plus_id")
    suspend fun getPlusId(
        @Header("Authorization") authorization: String,
        @Body request: UIELoginRequest
    ): UserPlusId?
}
