/*
 * Wires the post-embedding client: a Retrofit service on the oEmbed base URL taken from resources,
 * decoding with the app's Moshi, wrapped by TwitterOembedClient as the TwitterClient singleton.
 */
package ca.cyletra.android.twitter.di

import ca.cyletra.android.R
import ca.cyletra.android.twitter.TwitterClient
import ca.cyletra.android.twitter.oembed.TwitterOembedClient
import ca.cyletra.android.twitter.oembed.TwitterOembedService
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val twitterKoinModule = module {
    // Built once, on first injection.
    single<TwitterOembedService> {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.oembed_base_url))
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .build()
            .create(TwitterOembedService::class.java)
    }

    single<TwitterClient> { TwitterOembedClient(get(), get()) }
}
