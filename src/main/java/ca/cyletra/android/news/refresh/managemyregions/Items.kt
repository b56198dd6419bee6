/*
 * Priority for region rows outside My Regions; My Regions priorities start at zero.
 */
package ca.cyletra.android.news.refresh.managemyregions

const val NO_PRIORITY = -1
