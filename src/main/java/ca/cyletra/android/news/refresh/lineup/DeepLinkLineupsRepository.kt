/*
 * Contract with a single suspending call, fetchAndPersist, which DeepLinkLineupsInitializer
 * launches.
 */
package ca.cyletra.android.news.refresh.lineup

interface DeepLinkLineupsRepository {
    suspend fun fetchAndPersist()
}
