package ca.cyletra.android.sections

import androidx.room.TypeConverter
import ca.cyletra.aggregate.Category
import ca.cyletra.android.model.CategoryConfigJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores the remote-config item and the category of a [SectionItem] as JSON.
 */
class SectionItemConverters {
    // Built as the remote-config service builds its Moshi: the sub-tabs and tracking of an item
    // have no generated adapter.
    private val moshi = Moshi.Builder().add(CategoryConfigJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
    private val itemAdapter = moshi.adapter(RemoteConfigSectionsItem::class.java)
    private val categoryAdapter = moshi.adapter(Category::class.java)

    @TypeConverter
    fun fromRemoteConfigItem(item: RemoteConfigSectionsItem?): String? = item?.let { itemAdapter.toJson(it) }

    @TypeConverter
    fun toRemoteConfigItem(json: String?): RemoteConfigSectionsItem? = json?.let { itemAdapter.fromJson(it) }

    @TypeConverter
    fun fromCategory(category: Category?): String? = category?.let { categoryAdapter.toJson(it) }

    @TypeConverter
    fun toCategory(json: String?): Category? = json?.let { categoryAdapter.fromJson(it) }
}
