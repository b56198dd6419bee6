package ca.cyletra.android.data.model

import android.content.Context
import android.os.Bundle
import ca.cyletra.android.R
import ca.cyletra.core.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The app section names the app and its version, as SasRequestFactory does.
 */
class AppSupplier : DalSupplier<App>, KoinComponent {

    override fun supply(values: Bundle): App =
        App(get<Context>().getString(R.string.value_analytics_header), get<AppConfig>().versionName)
}
