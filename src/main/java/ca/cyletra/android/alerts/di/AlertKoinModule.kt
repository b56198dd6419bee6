/*
 * Registers the alert feature's singletons in Koin: the alert list and settings repositories, a
 * registration lifecycle observer, and a navigation handler, destination and action bound to the
 * shared navigation types.
 */
package ca.cyletra.android.alerts.di

import ca.cyletra.android.alerts.AlertRepository
import ca.cyletra.android.alerts.AlertSettingsRepository
import ca.cyletra.android.alerts.data.AirshipAlertSettingsRepository
import ca.cyletra.android.alerts.data.AlertsRegistrationLifecycleObserver
import ca.cyletra.android.alerts.data.RemoteConfigAlertRepository
import ca.cyletra.android.alerts.navigation.AlertAction
import ca.cyletra.android.alerts.navigation.AlertDestination
import ca.cyletra.android.alerts.navigation.AlertNavActionHandler
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavActionHandler
import com.urbanairship.UAirship
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val alertKoinModule = module {
    // The instance the application's takeOff produced; the repository is first asked for after
    // the application has started.
    single { UAirship.shared() }

    single<AlertRepository> { RemoteConfigAlertRepository(get(), get()) }

    single<AlertSettingsRepository> {
        AirshipAlertSettingsRepository(androidContext(), get(), get())
    }

    single { AlertsRegistrationLifecycleObserver(get()) }

    single { AlertNavActionHandler() } bind NavActionHandler::class

    // getAll collects every definition bound to Action when this single is first created. That
    // includes AlertAction below and any Action from other loaded modules, so definition order in
    // the module does not matter.
    single { AlertDestination(getAll<Action>()) } bind Destination::class

    single { AlertAction() } bind Action::class
}
