package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.UserData

import retrofit2.http.GET

interface AuthService {

    @GET("uid")
    suspend fun getUserId(): UserData?
}
