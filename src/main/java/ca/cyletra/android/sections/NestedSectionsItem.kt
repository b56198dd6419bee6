/*
 * Describes a nested sections entry. Its nested fields match Args properties but are non-null, and
 * imageUrl defaults to null.
 */
package ca.cyletra.android.sections

data class NestedSectionsItem(
  override val title: String,
  val nestedShowIcons: Boolean,
  val nestedSorted: Boolean,
  val nestedItemConverterName: String,
  val nestedFeatureNameAppendage: String,
  val nestedCategorySet: String,
  override val imageUrl: String? = null
) : Item()
