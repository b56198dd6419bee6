/*
 * Serves alerts from the local database flow and refreshes it from remote config when asked or
 * when the cache emits an empty list. A non-empty remote fetch replaces the whole cache, while a
 * failure is logged and leaves the cache as it was.
 */
package ca.cyletra.android.alerts.data

import ca.cyletra.android.alerts.AlertRepository
import ca.cyletra.android.data.db.AlertDao
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.model.Alert
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.cancellation.CancellationException

internal class RemoteConfigAlertRepository(
    private val alertDao: AlertDao,
    private val remoteConfigService: RemoteConfigService
) : AlertRepository, KoinComponent {

    private val log: Logger by inject()

    override fun getAlerts(
        requireFresh: Boolean,
        isOlympicsFlagEnabled: Boolean
    ): Flow<List<Alert>> {
        return flow {
            getCachedAlertItems()
                .onStart {
                    if (requireFresh) {
                        refreshCachedAlertItems(isOlympicsFlagEnabled)
                    }
                }
                .collect(
                    RemoteConfigAlertsCollector(
                        this,
                        this@RemoteConfigAlertRepository,
                        isOlympicsFlagEnabled
                    )
                )
        }
    }

    private fun getCachedAlertItems(): Flow<List<Alert>> {
        return alertDao.getAlerts()
    }

    private suspend fun getRemoteAlertItems(isOlympicsFlagEnabled: Boolean): List<Alert>? {
        return try {
            val config = remoteConfigService.getAlertSettings()
            // A null alerts list throws here and, like any other failure, is caught below and
            // yields null.
            val alerts = config.alerts!!
            // An empty remote list also yields null, so the cache is never overwritten with
            // nothing.
            if (alerts.isNotEmpty()) alerts else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            log.e("RemoteConfigAlertRepository", "Failed to get alerts", e)
            null
        }
    }

    private fun cacheAlertItems(alerts: List<Alert>) {
        // Deletes first and then inserts, so the cache holds exactly the fetched list.
        alertDao.deleteAll()
        alertDao.insert(alerts)
    }

    internal suspend fun refreshCachedAlertItems(isOlympicsFlagEnabled: Boolean) {
        val remoteAlerts = getRemoteAlertItems(isOlympicsFlagEnabled)
        remoteAlerts?.let { cacheAlertItems(it) }
    }
}
