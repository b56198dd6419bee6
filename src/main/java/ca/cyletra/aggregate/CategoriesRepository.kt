/*
 * Contract for loading a named category set, optionally sorted and refreshed first.
 */
package ca.cyletra.aggregate

interface CategoriesRepository {
  suspend fun getCategories(
    set: String,
    sorted: Boolean,
    shouldFetch: Boolean = true
  ): List<Category>
}
