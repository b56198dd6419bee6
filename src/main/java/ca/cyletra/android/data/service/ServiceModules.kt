package ca.cyletra.android.data.service

import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.repository.GraphQlStoryRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.repository.RemoteConfigAppConfigRepository
import ca.cyletra.android.data.repository.StoryRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object ServiceModules {
    val services = module {
        // RetrofitHelper keeps one instance of each service; these hand out the same ones.
        single { RetrofitHelper.getRemoteConfig(androidContext()) }
        single { RetrofitHelper.getGraphQlService(androidContext()) }
        single { RetrofitHelper.getGraphQlServiceNew(androidContext()) }
        single { RetrofitHelper.getAggregateService() }
        single { UserAgentInterceptor(get()) }
        single { GraphQlRequestMapper() }
        single { CategorySubscriber(androidContext()) }
        single<StoryRepository> { GraphQlStoryRepository(get(), get()) }
        single<RemoteAppConfigRepository> { RemoteConfigAppConfigRepository(get(), get()) }
    }
}
