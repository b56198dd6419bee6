/*
 * Retrofit interface that posts raw GraphQL bodies to the graphql path under the base URL. The
 * methods differ only in the model each response is parsed into. Three return RxJava Singles,
 * which send the request when subscribed. queryAllStoryData suspends instead, returning the parsed
 * model directly and throwing on failure.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.model.GqlDataSetForMediaItem
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.GqlMediaModel
import ca.cyletra.android.model.gqlstory.StoryContentItem

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface GraphQlNewService {

    @POST("graphql")
    fun queryAllStoryDetails(
        @Body requestBody: RequestBody
    ): Single<GqlBaseModel<StoryContentItem>>

    @POST("graphql")
    suspend fun queryAllStoryData(
        @Body requestBody: RequestBody
    ): GqlBaseModel<StoryContentItem>

    @POST("graphql")
    fun queryMediaContentItem(
        @Body requestBody: RequestBody
    ): Single<GqlDataSetForMediaItem>

    @POST("graphql")
    fun queryMediaDetailsFromLineUp(
        @Body requestBody: RequestBody
    ): Single<GqlBaseModel<GqlMediaModel>>
}
