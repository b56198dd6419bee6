/*
 * Room calls these when it writes and reads bucket rows. A null value stays null in both
 * directions, and each converter instance keeps its own Gson.
 */
package ca.cyletra.android.data.entities

import androidx.room.TypeConverter
import ca.cyletra.android.model.BucketConfiguration
import com.google.gson.Gson

/**
 * Stores a bucket's configuration as JSON text.
 */
class BucketConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromConfiguration(value: BucketConfiguration?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toConfiguration(value: String?): BucketConfiguration? =
        value?.let { gson.fromJson(it, BucketConfiguration::class.java) }
}
