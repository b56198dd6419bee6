/*
 * Applies the first injected converter whose name matches the requested one. If no converter
 * matches, including when the list is empty, it throws IllegalStateException.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Category

class ItemConverterDelegate(private val itemConverters: List<ItemConverter>) {
  fun convert(converterName: String, categories: List<Category>): List<Item> {
    return itemConverters.find { it.name == converterName }?.convert(categories)
        ?: throw IllegalStateException("Couldn't find converter for name: $converterName")
  }
}
