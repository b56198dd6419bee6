package ca.cyletra.aggregate

import androidx.room.TypeConverter
import ca.cyletra.android.aggregate.AggregateAdapterFactory
import ca.cyletra.android.aggregate.ComponentAdapterFactory
import ca.cyletra.android.model.polopoly.EmbeddedPolopolyContentAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Room keeps a cached item's type attributes as the JSON the content API sent, read back through
 * the same adapters.
 */
class AggregateConverters {
    private val adapter = Moshi.Builder()
        .add(AggregateAdapterFactory())
        .add(ComponentAdapterFactory())
        .add(EmbeddedPolopolyContentAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(TypeAttributes::class.java)

    @TypeConverter
    fun fromTypeAttributes(value: TypeAttributes?): String? = value?.let { adapter.toJson(it) }

    @TypeConverter
    fun toTypeAttributes(value: String?): TypeAttributes? = value?.let { adapter.fromJson(it) }
}
