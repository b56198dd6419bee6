/*
 * Streams the saved items and removes saved entries by their ids.
 */
package ca.cyletra.android.saved

import kotlinx.coroutines.flow.Flow

interface SavedRepository {
    fun querySavedItems(): Flow<List<SavedItem>>
    suspend fun unsave(ids: List<String>)
}
