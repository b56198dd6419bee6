/*
 * Declares GraphQL calls for Retrofit: each posts a caller-built query body to the same graphql
 * path, and they differ only in return style and the response type parsed.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.GraphQlContentItemResponse
import ca.cyletra.android.data.model.GraphQlContentItemsResponse

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface GraphQlService {

    @POST("graphql")
    fun queryLineups(@Body requestBody: RequestBody): Single<GraphQlContentItemsResponse>

    @POST("graphql")
    suspend fun queryLineup(@Body requestBody: RequestBody): GraphQlContentItemsResponse

    @POST("graphql")
    suspend fun queryStoryForKeywords(@Body requestBody: RequestBody): GraphQlContentItemResponse
}
