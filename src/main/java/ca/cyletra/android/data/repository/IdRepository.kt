/*
 * Fetches a Plus id for a uid, or for the token's user first.
 */
package ca.cyletra.android.data.repository

interface IdRepository {
    suspend fun fetchPlusId(token: String, uid: String)
    suspend fun fetchUserToFetchPlusId(token: String)
}
