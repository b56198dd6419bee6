/*
 * Supplies the "theme" experiment trait, read at each access as "dark" or "light" from the current
 * themed content.
 */
package ca.cyletra.android.news.refresh.experiments

import ca.cyletra.android.experiments.conductrics.Trait
import ca.cyletra.android.ui.ThemedContent

class ThemeTrait(
    private val themedContent: ThemedContent
) : Trait {
    override val name = "theme"

    override val value
        get() = if (themedContent.isDarkTheme()) "dark" else "light"
}
