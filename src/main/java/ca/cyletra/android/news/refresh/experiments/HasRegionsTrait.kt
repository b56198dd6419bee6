/*
 * Supplies the "has_regions" experiment trait, valued "has_regions" when any selected category ids
 * exist in prefs, otherwise "no_regions".
 */
package ca.cyletra.android.news.refresh.experiments

import ca.cyletra.android.experiments.conductrics.Trait
import ca.cyletra.android.utils.CbcSharedPreferences

class HasRegionsTrait(
    private val prefs: CbcSharedPreferences,
) : Trait {
    override val name = "has_regions"

    override val value
        get() = if (prefs.selectedCategoryIds.isNotEmpty()) "has_regions" else "no_regions"
}
