/*
 * Declares one Koin module that wires the network services, request helpers and repositories as
 * app-wide singletons. Each single block runs lazily on first request and its result is then
 * reused, so the order of definitions here does not matter. get() fills each constructor argument
 * by type from any module loaded in the same container. androidContext() works only if a context
 * was registered when Koin started.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.helper.MembershipHelper
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.helper.UIEHelper
import ca.cyletra.android.data.repository.AuthenticationRepository
import ca.cyletra.android.data.repository.GraphQlStoryRepository
import ca.cyletra.android.data.repository.IdRepository
import ca.cyletra.android.data.repository.LoginRepository
import ca.cyletra.android.data.repository.MembershipRepository
import ca.cyletra.android.data.repository.InAppUpdateRepository
import ca.cyletra.android.data.repository.InAppUpdateRepositoryImp
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.repository.RemoteConfigAppConfigRepository
import ca.cyletra.android.data.repository.StoryRepository
import ca.cyletra.android.data.repository.UserAuthenticationRepository
import ca.cyletra.android.data.repository.UserIdRepository
import ca.cyletra.android.data.repository.UserLoginRepository
import ca.cyletra.android.data.repository.UserMembershipRepository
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
        // The type argument registers the object under the interface only, so callers must ask for
        // StoryRepository, not GraphQlStoryRepository.
        single<StoryRepository> { GraphQlStoryRepository(get(), get()) }
        single<RemoteAppConfigRepository> { RemoteConfigAppConfigRepository(get(), get()) }
        single<InAppUpdateRepository> { InAppUpdateRepositoryImp(get()) }

        // Sign-in and membership: the services, their helpers and the repositories over them.
        single { RetrofitHelper.getLoginRadiusService(androidContext()) }
        single { RetrofitHelper.getMembershipService(androidContext()) }
        single { RetrofitHelper.getAuthService() }
        single { MembershipHelper(get(), get()) }
        single { UIEHelper(get()) }
        single<LoginRepository> { UserLoginRepository(get(), get()) }
        single<MembershipRepository> { UserMembershipRepository(get(), get()) }
        single<IdRepository> { UserIdRepository(get(), get(), get()) }
        // Each of the four arguments is looked up by its declared parameter type; a type with no
        // definition in any loaded module fails when this single is first resolved, not when the
        // module is loaded.
        single<AuthenticationRepository> { UserAuthenticationRepository(get(), get(), get(), get()) }
    }
}
