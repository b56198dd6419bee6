/*
 * When shouldFetch is true, refreshes a category set from the service into Room, then always
 * answers from Room, so a failed fetch still returns cached rows.
 */
package ca.cyletra.aggregate

import ca.cyletra.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class DefaultCategoriesRepository(
  private val service: AggregateService,
  private val dao: CategoryDao,
  private val logger: Logger
) : CategoriesRepository {

  override suspend fun getCategories(
    set: String,
    sorted: Boolean,
    shouldFetch: Boolean
  ): List<Category> {
    if (shouldFetch) {
      try {
        val response = service.getCategories(set)
        // Tag each fetched category with the requested set so the DAO's set-filtered queries find
        // them.
        val otherCategorySet = response.map { c ->
          c.copy(set = set)
        }
        dao.replaceCategorySet(set, otherCategorySet)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        logger.e(
          DefaultCategoriesRepository::class.java.simpleName,
          "Failed to fetch categories ($set) for Sections screen",
          e
        )
      }
    }

    return if (sorted) {
      dao.getCategoriesSortedByName(set)
    } else {
      dao.getCategories(set)
    }
  }
}
