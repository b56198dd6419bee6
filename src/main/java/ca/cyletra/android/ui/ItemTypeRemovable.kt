/*
 * Lets a screen remove items matching an integer item type.
 */
package ca.cyletra.android.ui

interface ItemTypeRemovable {
    fun removeItemByType(itemType: Int)
}
