/*
 * Maps a list of categories to their ids, keeping list order.
 */
package ca.cyletra.android.news.refresh.local

import ca.cyletra.aggregate.Category

fun List<Category>.ids() = map { it.id }
