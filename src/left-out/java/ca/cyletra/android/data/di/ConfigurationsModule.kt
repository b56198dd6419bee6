/*
 * Registers the build constants, one settings client built from the Firebase project id, API key
 * and app name, and a single user-preferences repository that reads through that client's repo.
 */
package ca.cyletra.android.data.di

import org.koin.dsl.module

object ConfigurationsModule {
    val configurations = module {
        // BuildConfig is an object, so this factory hands back the same instance every time.
        factory<BuildConfig> { BuildConfig }

        single<SettingsClient> {
            SettingsClient(
                appId = get<BuildConfig>().FIREBASE_PROJECT_ID,
                apiKey = get<BuildConfig>().FIREBASE_API_KEY,
                appName = get<CbcApplicationContext>().context.getString(R.string.app_name),
            )
        }

        single<UserPreferencesRepo> {
            UserPreferencesRepoImpl(
                firebaseLiveSettingsRepo = getFirebaseLiveSettingsRepo(),
                firebaseSettingsRepo = get<SettingsClient>().getRepo(),
            )
        }
    }
}
