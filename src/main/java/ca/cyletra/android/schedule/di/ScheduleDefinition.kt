package ca.cyletra.android.schedule.di

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.schedule.navigation.ScheduleGraphCreatorFactory
import ca.cyletra.android.schedule.ui.ScheduleViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind

/**
 * The Schedule tab's graph and its view model.
 */
val scheduleDefinition: ModuleDeclaration = {
    viewModel { ScheduleViewModel(androidApplication()) }
    single { ScheduleGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class
}
