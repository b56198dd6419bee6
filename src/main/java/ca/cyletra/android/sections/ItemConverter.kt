/*
 * Turns categories into list items. Converters are chosen at runtime by name.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Category

interface ItemConverter {
  val name: String
  fun convert(categories: List<Category>): List<Item>
}
