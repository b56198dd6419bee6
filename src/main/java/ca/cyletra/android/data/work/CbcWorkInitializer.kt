package ca.cyletra.android.data.work

import android.content.Context

import androidx.work.Configuration
import androidx.work.WorkManager

import ca.cyletra.android.utils.Initializer

/**
 * Initializer for Androidx [WorkManager]
 *
 * @param appContext the application context
 * @param configuration the work configuration
 **/
class CbcWorkInitializer constructor(
    private val appContext: Context,
    private val configuration: Configuration
) : Initializer {

    /**
     * Initializes the WorkManager with the given configuration.
     */
    override fun initialize(){
        // WorkManager.initialize throws if WorkManager is already initialized, so call this once,
        // before any getInstance.
        WorkManager.initialize(appContext, configuration)
    }
}
