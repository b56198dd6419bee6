/*
 * Retrofit calls that read JSON files from the remote config location, some returning RxJava
 * Singles and some as suspend functions. Most name a fixed file. fetchBuckets, fetchSection and
 * fetchRemoteAppConfig take the file name from the caller, so they share one path pattern and
 * differ only in the type the body is parsed into.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.entities.DeepLinkLineup
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.experiments.data.ExperimentsConfig
import ca.cyletra.android.model.Alert
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.sections.RemoteConfigSection

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Remote config files, read relative to R.string.remote_config_baseurl.
 */
interface RemoteConfigService {

    @GET("disaster_recovery_plan.json")
    fun fetchDisasterRecoveryPlan(): Single<DisasterRecoveryPlan>

    @GET("category_config.json")
    fun fetchDeepLinkLineups(): Single<List<DeepLinkLineup>>

    /**
     * Suspend form of fetchDeepLinkLineups.
     */
    @GET("category_config.json")
    suspend fun getDeepLinkLineups(): List<DeepLinkLineup>

    /**
     * The file name fills the path as given, so buckets.json is read from the base location;
     * Retrofit encodes it as a single segment, which means a slash is percent-encoded and not
     * treated as a folder.
     */
    @GET("{filename}")
    fun fetchBuckets(@Path("filename") filename: String): Single<RemoteConfigBuckets>

    @GET("{filename}")
    suspend fun fetchSection(@Path("filename") filename: String): RemoteConfigSection

    @GET("alert_settings.json")
    suspend fun getAlertSettings(): AlertSettings

    @GET("experiments_config.json")
    suspend fun getExperimentsConfig(): ExperimentsConfig

    @GET("{filename}")
    suspend fun fetchRemoteAppConfig(@Path("filename") filename: String): RemoteAppConfig

    /**
     * An active plan's url replaces the content API url.
     */
    data class DisasterRecoveryPlan(val isActive: Boolean, val url: String?)

    data class AlertSettings(val alerts: List<Alert>?)
}
