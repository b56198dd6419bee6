/*
 * Serves section items for a filename from the local dao, after first trying to refresh that store
 * from the remote config service.
 */
package ca.cyletra.android.sections

import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class RemoteConfigSectionsRepository(
    private val service: RemoteConfigService,
    private val dao: SectionItemDao,
    private val logger: Logger
) : SectionsRepository {

    override suspend fun getSectionItems(filename: String): List<SectionItem> {
        // Refresh the cached items; on failure the previously stored items are returned
        runCatching {
            val section = service.fetchSection(filename)

            dao.replaceSectionItems(
                filename = filename,
                sectionItems = section.items.map { item -> sectionItem(item, filename) }
            )
        }
            .onFailure {
                // runCatching also catches coroutine cancellation; rethrowing it lets cancellation
                // propagate instead of being logged and swallowed.
                if (it is CancellationException) throw it
                logger.e(
                    RemoteConfigSectionsRepository::class.java.simpleName,
                    "Failed to fetch section ($filename) for Sections screen",
                    it
                )
            }
        // Every non-cancelled call ends with this read, so a successful refresh is returned as it
        // was stored.
        return dao.getSectionItems(filename)
    }
}
