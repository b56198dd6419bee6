package ca.cyletra.android.navigation

import android.content.Context
import ca.cyletra.android.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Holds the navigation config: the copy persisted by the last [fetchAndPersist], else the bundled
 * asset named by [defaultFilename].
 */
class NavigationConfigRepository(
    private val context: Context,
    private val configName: NavigationConfigName,
    private val defaultFilename: String,
    private val client: OkHttpClient = OkHttpClient()
) {

    private val adapter = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(NavigationConfig::class.java)

    private val persisted: File
        get() = File(context.filesDir, "navigation_${configName.name}.json")

    @Volatile
    private var config: NavigationConfig? = null

    // get() and the fetch set the copy under one lock, so a copy read from disk never replaces one
    // the fetch has set, whichever runs first.
    @Synchronized
    fun get(): NavigationConfig = config ?: read().also { config = it }

    private fun read(): NavigationConfig {
        val stored = try {
            persisted.takeIf { it.exists() }?.readText()?.let { adapter.fromJson(it) }
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
        return stored ?: requireNotNull(
            adapter.fromJson(context.assets.open(defaultFilename).bufferedReader().use { it.readText() })
        )
    }

    /**
     * Downloads the remote copy; it replaces the current one only when it arrives and parses, so
     * without a network the app keeps the persisted copy or the asset.
     */
    suspend fun fetchAndPersist() = withContext(Dispatchers.IO) {
        val url = context.getString(R.string.remote_config_baseurl) + "navigation_${configName.name}.json"
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                if (response.isSuccessful && body != null) {
                    synchronized(this@NavigationConfigRepository) { config = requireNotNull(adapter.fromJson(body)) }
                    persisted.writeText(body)
                }
            }
        } catch (e: IOException) {
            // the current copy stays
        } catch (e: JsonDataException) {
            // the current copy stays
        }
    }
}
