/*
 * Decides whether a tab is the exact middle one, e.g. index 2 of 5.
 */
@file:JvmName("TabTooltipDialogFragmentKt")

package ca.cyletra.android.news.refresh.tabtooltip

private fun isOdd(value: Int) = value % 2 != 0

internal fun isInCenter(tabPosition: Int, total: Int) = isOdd(total) && (total - 1) / 2 == tabPosition
