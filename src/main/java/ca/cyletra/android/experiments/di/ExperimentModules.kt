/*
 * Koin module for the experiments feature: one repository instance serves as both the config
 * source and the experiment vendor, and an initializer given ApplicationScope is registered
 * alongside it.
 */
package ca.cyletra.android.experiments.di

import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.experiments.data.ExperimentsConfigInitializer
import ca.cyletra.android.experiments.data.ExperimentsConfigRepository
import ca.cyletra.android.experiments.data.RemoteConfigExperimentsConfigRepository
import ca.cyletra.android.utils.ApplicationScope
import ca.cyletra.android.utils.Initializer
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

object ExperimentModules {

    val experiments = module {
        // The experiments config, fetched at start, tells every owner its experiment.
        single { RemoteConfigExperimentsConfigRepository(get()) } binds
            // binds exposes the single instance under both interfaces, so the config written by
            // fetchAndPersist is the same one that getExperiment reads.
            arrayOf(ExperimentsConfigRepository::class, ExperimentVendor::class)
        // Resolved through the Initializer interface; get() supplies its first dependency from
        // this container.
        single { ExperimentsConfigInitializer(get(), ApplicationScope) } bind Initializer::class
    }
}
