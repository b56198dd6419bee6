package ca.cyletra.android.sections

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.Tracking

/**
 * A stored row of a sections list: an item of the remote-config file [filename], or a category.
 */
@Entity(tableName = "section_items")
@TypeConverters(SectionItemConverters::class)
data class SectionItem(
    val filename: String,
    val remoteConfigItem: RemoteConfigSectionsItem?,
    val category: Category?,
    @PrimaryKey(autoGenerate = true) val localId: Long = 0
) : Item() {
    @Ignore
    constructor(category: Category) : this("", null, category)

    override val title: String get() = remoteConfigItem?.title ?: category?.name.orEmpty()
    override val imageUrl: String? get() = remoteConfigItem?.image ?: category?.image
    override val tracking: Tracking? get() = remoteConfigItem?.tracking ?: category?.metadata?.tracking
}

/**
 * The row stored for [item] of the remote-config file [filename].
 */
fun sectionItem(item: RemoteConfigSectionsItem, filename: String) = SectionItem(filename, item, null)
