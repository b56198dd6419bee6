package ca.cyletra.android.experiments.data

import ca.cyletra.android.data.service.RemoteConfigService
import kotlin.coroutines.cancellation.CancellationException

/**
 * The experiments config from remote config, kept for the rest of the process; a failed fetch keeps
 * the config stored before it. An owner is in its experiment, variant [VARIANT_ON], while the
 * config is active and lists the owner's name as running; otherwise it has none.
 */
class RemoteConfigExperimentsConfigRepository(
    private val service: RemoteConfigService
) : ExperimentsConfigRepository, ExperimentVendor {

    @Volatile
    private var config: ExperimentsConfig? = null

    override suspend fun fetchAndPersist() {
        runCatching { service.getExperimentsConfig() }
            .onSuccess { config = it }
            .onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The config carries no metadata and no reward endpoint: every key reads as the literal
     * "null" (unset, to the owners) and rewards go nowhere.
     */
    override fun getExperiment(owner: ExperimentOwner): Experiment? = config
        ?.takeIf { it.isActive }
        ?.runningExperiments
        ?.firstOrNull { it.isRunning && it.name == owner.name }
        ?.let { Experiment(it.name, VARIANT_ON, "", sendReward = {}, getMetadata = { "null" }) }

    companion object {
        const val VARIANT_ON = "on"
    }
}
