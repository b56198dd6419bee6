/*
 * Declares Retrofit suspend endpoints that fetch aggregate items, either by query map under the
 * items path or from a caller-given URL, and that fetch categories for one set.
 */
package ca.cyletra.aggregate

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AggregateService {
    @GET("items")
    suspend fun getAggregateItems(@QueryMap queryMap: Map<String, String>): List<AggregateItem>

    @GET
    suspend fun getAggregateItems(@Url url: String): List<AggregateItem>

    /**
     * set is sent as the "set" query parameter.
     */
    @GET("categories")
    suspend fun getCategories(@Query("set") set: String): List<Category>
}
