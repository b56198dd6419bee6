/*
 * Room queries that read, sort and replace categories filtered by their set column.
 */
package ca.cyletra.aggregate

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CategoryDao : BaseDaoSuspending<Category> {
  /**
   * Backquotes are needed because SET is an SQL keyword.
   */
  @Query("DELETE FROM Category WHERE `set` = :set")
  suspend fun deleteCategories(set: String)

  @Query("SELECT * FROM Category WHERE `set` = :set")
  suspend fun getCategories(set: String): List<Category>

  @Query("SELECT * FROM Category WHERE `set` = :set ORDER BY name ASC")
  suspend fun getCategoriesSortedByName(set: String): List<Category>

  /**
   * Delete and insert commit together, so a failed insert leaves the old set in place.
   */
  @Transaction
  suspend fun replaceCategorySet(set: String, categories: List<Category>) {
    deleteCategories(set)
    insert(categories)
  }
}
