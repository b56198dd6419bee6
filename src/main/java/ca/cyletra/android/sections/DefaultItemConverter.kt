/*
 * Turns each category into exactly one SectionItem and keeps the input order.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Category

class DefaultItemConverter : ItemConverter {
  companion object {
    /**
     * ItemConverterDelegate compares requested converter names against this fixed key.
     */
    const val NAME = "DefaultItemConverter"
  }
  override val name = NAME
  override fun convert(categories: List<Category>): List<Item> {
    return categories.map { SectionItem(it) }
  }
}
