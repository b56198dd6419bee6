package ca.cyletra.android.data.entities

import androidx.room.TypeConverter
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.model.KeyedAggregateRequest
import com.google.gson.Gson

/**
 * Stores the nested parts of a bucket configuration as JSON text.
 */
class BucketConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromKeyedAggregateRequest(value: KeyedAggregateRequest?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toKeyedAggregateRequest(value: String?): KeyedAggregateRequest? =
        value?.let { gson.fromJson(it, KeyedAggregateRequest::class.java) }

    @TypeConverter
    fun fromContextCard(value: RemoteAppConfig.ContextCard?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toContextCard(value: String?): RemoteAppConfig.ContextCard? =
        value?.let { gson.fromJson(it, RemoteAppConfig.ContextCard::class.java) }
}
