/*
 * Registers the repositories over local preferences, the Room lineup tables, assets and saved
 * content. Singles keep one instance for the app, and factories build a new one per injection,
 * while the DAOs and database under them stay shared.
 */
package ca.cyletra.android.data.di

import android.content.Context
import org.koin.dsl.module

object RepositoryModules {
    val repositories = module {
        /* Local */
        single<Preferences> {
            // Preferences wraps the private SharedPreferences file named by
            // Constants.PREFERENCES_NAME, and as a single every caller shares that one wrapper.
            Preferences(
                context = get<CbcApplicationContext>().context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE)
            )
        }

        // Resolves the CbcDatabase and LineupItemDao singles from DataModules, so each new
        // repository still works on the one database.
        factory<LineupItemRepositoryBase> {
            LineupItemRepositoryImpl(get<CbcDatabase>(), get<LineupItemDao>())
        }

        single<LineupRepository> {
            LineupRepositoryImpl(get<CbcDatabase>(), getLineupItemDao(), getScreenWithBucketsDao())
        }

        single<CategoryConfigRepository> {
            CategoryConfigRepositoryImpl()
        }

        single<StoryRepository> {
            getStoryRepositoryImpl()
        }

        factory<BucketWithItemsRepositoryBase> {
            BucketWithItemsRepositoryImpl(getLineupItemDao())
        }

        single<ScreenWithBucketsRepositoryBase> {
            ScreenWithBucketsRepositoryImpl(getLineupItemDao())
        }

        factory<SavedRepository> {
            SavedRepositoryImpl(
                deleteSavedItemIdUseCase = get<DeleteSavedItemIdUseCase>(),
                markStoryAsDeleted = get<MarkStoryAsDeletedUseCase>()
            )
        }

        single<UserPreferencesRepository> {
            // Combines the shared Preferences with the two state adapters, and as a single all
            // readers see the same instance.
            UserPreferencesRepositoryImpl(get<Preferences>(), get<OptionsBooleanStateAdapter>(), get<OnLaunchDestinationStateAdapter>())
        }

        single<AppConfigRepository> {
            // The package manager is read from the application context held by
            // CbcApplicationContext.
            AppConfigRepositoryImpl(
                assetFlavorProvider = getAssetFlavorProvider(),
                assetDataSource = get<AssetDataSource>(),
                packageManager = get<CbcApplicationContext>().context.packageManager,
            )
        }

        factory<ForYouRepository> {
            ForYouRepositoryImpl(getUserPreferencesRepository())
        }

        factory<StorageByteWizard> { StorageByteWizardImpl(get<CbcApplicationContext>().context) }
        single<SaveStorageRepository> { getSaveRepoImpl() }
    }
}
