package ca.cyletra.android.bucket.di

import ca.cyletra.android.bucket.navigation.StoryContextCardNavActionHandler
import ca.cyletra.android.navigation.NavActionHandler
import org.koin.dsl.bind
import org.koin.dsl.module

object SubNavModules {
    val subNav = module {
        // It claims only ContextCardNavDetails whose type is "Story".
        single { StoryContextCardNavActionHandler() } bind NavActionHandler::class
    }
}
