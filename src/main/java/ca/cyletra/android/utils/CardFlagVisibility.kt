/*
 * Holds one visibility flag for each of three card sizes.
 */
package ca.cyletra.android.utils

data class CardFlagVisibility(val fullCard: Boolean, val smallCard: Boolean, val halfCard: Boolean)
