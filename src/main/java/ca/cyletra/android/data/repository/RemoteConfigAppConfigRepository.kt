package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.service.RemoteConfigService
import kotlin.coroutines.cancellation.CancellationException

/**
 * The remote app config, fetched from remote config under the current file name and kept for
 * the rest of the process.
 */
class RemoteConfigAppConfigRepository(
    private val service: RemoteConfigService,
    private val filename: RemoteAppConfigFilename,
) : RemoteAppConfigRepository {

    @Volatile
    private var config: RemoteAppConfig? = null

    override fun get(): RemoteAppConfig? = config

    /**
     * A failed fetch keeps the config stored before it.
     */
    override suspend fun fetchAndPersist() {
        runCatching { service.fetchRemoteAppConfig(filename.remoteAppConfigFilename) }
            .onSuccess { config = it }
            .onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun getRemoteAppConfig(): RemoteAppConfig? {
        fetchAndPersist()
        return get()
    }
}
