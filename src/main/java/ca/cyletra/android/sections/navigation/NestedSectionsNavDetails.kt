/*
 * Navigation details carrying the NestedItem that NestedSectionsNavActionHandler turns into
 * SectionsFragment arguments.
 */
package ca.cyletra.android.sections.navigation

import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.sections.NestedItem

data class NestedSectionsNavDetails(
    val item: NestedItem
) : NavDetails
