/*
 * Registers the bucket feature's Koin singletons: a mapper, a repository, three NavActionHandler
 * bindings, an Action and Destination pair for the bucket screen, and a GraphCreator.Factory. The
 * navigation entries are bound to shared interface types, so they are collected by type through
 * getAll.
 */
package ca.cyletra.android.bucket.di

import ca.cyletra.android.bucket.data.BucketMapper
import ca.cyletra.android.bucket.data.BucketRepository
import ca.cyletra.android.bucket.navigation.BucketAction
import ca.cyletra.android.bucket.navigation.BucketDestination
import ca.cyletra.android.bucket.navigation.MultiLayoutContextCardNavActionHandler
import ca.cyletra.android.bucket.navigation.MultiLayoutGraphCreatorFactory
import ca.cyletra.android.bucket.navigation.MultiLayoutNavActionHandler
import ca.cyletra.android.bucket.navigation.ScreenNavActionHandler
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import org.koin.dsl.bind
import org.koin.dsl.module

object BucketModules {
    val bucket = module {
        single { BucketMapper() }
        // Each of the seven get() calls is resolved by the matching constructor parameter type, so
        // every one of those types must be registered in a loaded module, or creating the
        // repository fails.
        single { BucketRepository(get(), get(), get(), get(), get(), get(), get()) }
        single { ScreenNavActionHandler(get()) } bind NavActionHandler::class
        // getAll gathers every Action and Destination, as the factory expects.
        single { MultiLayoutGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class
        single { MultiLayoutNavActionHandler() } bind NavActionHandler::class
        single { MultiLayoutContextCardNavActionHandler() } bind NavActionHandler::class
        single { BucketAction() } bind Action::class
        // The destination receives every registered Action, including BucketAction itself, so each
        // common action is attached to the bucket fragment.
        single { BucketDestination(getAll<Action>()) } bind Destination::class
    }
}
