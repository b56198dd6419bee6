/*
 * Turns a list of categories into section list items and puts one fixed regions entry first. That
 * nested entry carries its own converter name, feature-name suffix and category set.
 */
package ca.cyletra.android.news.refresh.sections

import ca.cyletra.aggregate.Category
import ca.cyletra.android.sections.Item
import ca.cyletra.android.sections.ItemConverter
import ca.cyletra.android.sections.NestedSectionsItem
import ca.cyletra.android.sections.SectionItem

/**
 * This [ItemConverter] puts a regions [NestedSectionsItem] in front of
 * a [SectionItem] for each [Category] provided.
 */
class NestedRegionsItemConverter : ItemConverter {

    companion object {
        /**
         * The name property returns this constant, so the converter can be looked up by NAME.
         */
        const val NAME = "NestedRegionsItemConverter"

        /**
         * A single shared instance is placed at the head of every result.
         */
        private val NESTED_REGIONS = NestedSectionsItem(
            title = "Regions",
            nestedShowIcons = false,
            nestedSorted = true,
            nestedItemConverterName = "DefaultItemConverter",
            nestedFeatureNameAppendage = "regions",
            nestedCategorySet = "cbc-regional"
        )
    }

    override val name: String = NAME

    /**
     * Three categories give four items, with the regions entry at index 0; an empty list gives
     * only the regions entry.
     */
    override fun convert(categories: List<Category>): List<Item> =
        listOf(NESTED_REGIONS) + categories.map { SectionItem(it) }
}
