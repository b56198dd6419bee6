/*
 * OkHttp interceptor that lets the real request run, then swaps the response body for mock content
 * loaded once, on first use.
 */
package ca.cyletra.android.data.service

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class GqlServiceInterceptor(context: Context) : Interceptor {

    private val mockResponse: String by lazy { loadMockResponse(context) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val builder = response.newBuilder().body(ResponseBody.create(null, mockResponse))
        // Closing the real response frees its connection, and the returned copy keeps its status
        // and headers.
        response.close()
        return builder.build()
    }
}
