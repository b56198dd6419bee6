package ca.cyletra.android.experiments.di

import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor
import org.koin.dsl.module

object ExperimentModules {

    val experiments = module {
        // No experiment vendor service is reachable from the app, so no owner is in an
        // experiment and every owner keeps its defaults.
        single<ExperimentVendor> {
            object : ExperimentVendor {
                override fun getExperiment(owner: ExperimentOwner) = null
            }
        }
    }
}
