/*
 * Assembles a screen's bucket lists by merging remote-config bucket definitions with GraphQL
 * lineup results, storing them through a DAO and exposing them as LiveData. getScreenWithBuckets
 * builds a NetworkBoundResource: createCall gets the config (or a supplied test object), queries
 * lineups only when there are keyed aggregate requests, and maps the result to a
 * ScreenWithBuckets, which saveCallResult inserts. Reads go through loadFromDb, which refills each
 * bucket's items from the DAO and drops buckets whose context card was dismissed.
 * turnOffIsConfiguredState writes back bucket standalones with isConfigured cleared.
 */
package ca.cyletra.android.bucket.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import ca.cyletra.android.core.NetworkBoundResource
import ca.cyletra.android.data.db.ScreenWithBucketsDao
import ca.cyletra.android.data.db.SessionCacheContentFlush
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.data.entities.ScreenWithBuckets
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.data.service.ContentItemsGraphQlRequest
import ca.cyletra.android.data.service.GraphQlService
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.logging.Logger

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.runBlocking

class BucketRepository(
    private val remoteConfigService: RemoteConfigService,
    internal val graphQlService: GraphQlService,
    internal val mapper: BucketMapper,
    private val dao: ScreenWithBucketsDao,
    private val logger: Logger,
    internal val flusher: SessionCacheContentFlush,
    private val cbcSharedPreferencesDelegate: CbcSharedPreferencesDelegate,
) {

    /**
     * Refills each bucket with the stored items whose subscreenName equals that bucket's
     * keyedAggregateRequest key. For example, a bucket keyed "a" gets only the items grouped under
     * "a", and a key with no group gets an empty list through orEmpty. A null screen yields
     * LiveData holding null.
     */
    private fun getFilteredScreen(screenWithBuckets: ScreenWithBuckets?): LiveData<ScreenWithBuckets> {
        // The initial value is the unfiltered input. When the screen is non-null, the setValue
        // below replaces it before the LiveData is returned.
        val output: MutableLiveData<ScreenWithBuckets> = MutableLiveData(screenWithBuckets)

        screenWithBuckets?.also { screen ->
            val items = dao.queryItems(screen.screen.name).groupBy { it.subscreenName }
            val filteredBuckets = screen.buckets.map { bucket ->
                val key = bucket.configuration.keyedAggregateRequest?.key
                Bucket(bucket.bucketStandalone, items[key].orEmpty().map { LineupItem(it) })
            }.mapNotNull {
                // Drops buckets whose context card id is in the dismissed set. The preference is
                // read again for every bucket.
                val dismissedIds = cbcSharedPreferencesDelegate.dismissedIds
                val id = it.bucketStandalone.configuration.contextCard?.id
                if (!dismissedIds.contains(id)) it
                else null
            }
            output.setValue(ScreenWithBuckets(screen.screen, filteredBuckets))
        }

        return output
    }

    /**
     * Nothing runs until the Completable is subscribed. Then every bucket's standalone is copied
     * with isConfigured set to false, and all copies are written in a single
     * updateBucketStandalones call.
     */
    fun turnOffIsConfiguredState(buckets: List<Bucket>) =
        Completable.fromAction {
            buckets.map { oldBucket ->
                oldBucket.bucketStandalone.copy(
                    configuration = oldBucket.configuration.copy(isConfigured = false),
                )
            }.also { newStandalones ->
                dao.updateBucketStandalones(newStandalones)
            }
        }

    /**
     * @param shouldFetch If false, the DB value will still be used, but will never
     *  be updated from the network.
     * @param testRemoteConfigBuckets The RemoteConfigBuckets object to be hydrated with GraphQL
     *  If null, the full object will be fetched like normal from the [filename] file using RemoteConfig
     */
    fun getScreenWithBuckets(
        shouldFetch: Boolean,
        filename: String,
        screenName: String,
        testRemoteConfigBuckets: RemoteConfigBuckets? = null,
    ) = object : NetworkBoundResource<ScreenWithBuckets, ScreenWithBuckets>() {
        // Stores the whole mapped screen with dao.insert.
        override fun saveCallResult(item: ScreenWithBuckets) {
            dao.insert(item)
        }

        // Each emission from queryByName passes through getFilteredScreen, so item grouping and
        // dismissal filtering are redone whenever the stored screen changes.
        override fun loadFromDb() =
            dao.queryByName(screenName).switchMap(this@BucketRepository::getFilteredScreen)

        override fun createCall(): Single<ScreenWithBuckets> {
            // A supplied testRemoteConfigBuckets skips the remote-config fetch for filename
            // entirely.
            val configSingle =
                testRemoteConfigBuckets?.let { Single.just(it) }
                    ?: remoteConfigService.fetchBuckets(filename)

            // Query the server for LineupModels, then convert to ScreenWithBuckets
            return configSingle
                .flatMap { rcBuckets ->
                    val keyedAggregateRequests = mapper.toKeyedAggregateRequests(rcBuckets)

                    if (keyedAggregateRequests.isEmpty()) {
                        // If there are no GraphQL-based buckets, there is no call to be made
                        Single.fromCallable {
                            mapper.toScreenWithBuckets(filename, screenName, rcBuckets)
                        }
                    } else {
                        // If two requests share a key, associate keeps only the last one.
                        val aggregateRequests = keyedAggregateRequests.associate {
                            it.key to it.aggregateRequest
                        }
                        val itemsGraphQlRequest = ContentItemsGraphQlRequest(aggregateRequests)
                        val requestBody = itemsGraphQlRequest.toRequestBody()
                        graphQlService.queryLineups(requestBody)
                            .map { lineups ->
                                mapper.toScreenWithBuckets(filename, screenName, rcBuckets, lineups)
                            }
                            .doOnSuccess {
                                // This runs only after the lineup query succeeds, on the thread
                                // that delivers its result. The empty-request branch never
                                // reaches it.
                                runBlocking {
                                    // runBlocking holds the delivering thread until the suspending
                                    // updateLastFetched returns, so the success value is passed on
                                    // only after that update.
                                    flusher.updateLastFetched()
                                }
                            }
                    }
                }
        }

        // Ignores the cached data; whether to fetch depends only on the flag passed to
        // getScreenWithBuckets.
        override fun shouldFetch(data: ScreenWithBuckets?) = shouldFetch

        override fun onFetchFailed(throwable: Throwable) {
            // Includes the filename so a failure can be traced to its config file.
            logger.e(TAG, "Failed to fetch from GraphQL for $filename", throwable)
        }
    }

    companion object {
        private val TAG = "BucketRepository"
    }
}
