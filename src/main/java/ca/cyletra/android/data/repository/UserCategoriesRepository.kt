/*
 * Reads and saves chosen category ids and names, and counts the edits made.
 */
package ca.cyletra.android.data.repository

interface UserCategoriesRepository {
    suspend fun getUserCategoriesIds(): List<Int>
    fun saveUserCategories(ids: List<Int>, names: List<String>)
    fun incrementEditsMade(): Int
}
