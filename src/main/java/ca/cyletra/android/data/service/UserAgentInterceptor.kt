package ca.cyletra.android.data.service

import ca.cyletra.core.UserAgentProvider

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the app's User-Agent on every request of the shared client.
 */
class UserAgentInterceptor(private val userAgentProvider: UserAgentProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgentProvider.userAgent)
                .build()
        )
}
