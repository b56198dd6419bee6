package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.RemoteAppConfig

interface RemoteAppConfigRepository {
    /**
     * The last stored config, or null before the first fetch.
     */
    fun get(): RemoteAppConfig?

    suspend fun fetchAndPersist()

    /**
     * Fetches and stores the config, then returns the stored one.
     */
    suspend fun getRemoteAppConfig(): RemoteAppConfig?
}
