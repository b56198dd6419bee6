/*
 * Builds a local nudge card's title, colours and type directly from a remote context card, and
 * re-reads the card on every property access. The title can embed the user's first selected region
 * name. The colours follow the current light or dark theme. The nested Factory holds the shared
 * dependencies, so callers only pass the card.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import android.graphics.Color
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.ui.ThemedContent

class DefaultLocalNudgeCardValuesProvider(
    private val manageMyRegionsIds: ManageMyRegionsIds,
    private val themedContent: ThemedContent,
    private val contextCard: RemoteAppConfig.ContextCard,
) : LocalNudgeCardValuesProvider {

    override val title: String
        get() {
            val firstOrNull = contextCard.titleFormatters?.firstOrNull()
            // With formatters present, the title text is a format string. Selected regions ["NL",
            // ...] fill it with "Newfoundland & Labrador", and with none selected the first
            // formatter is used instead. Both branches require non-null title text.
            return if (!contextCard.titleFormatters.isNullOrEmpty()) {
                String.format(
                    contextCard.title?.text!!,
                    (manageMyRegionsIds.getOrderedSelectedCategoryNames()
                        .firstOrNull() ?: firstOrNull)?.sanitize()
                )
            } else {
                contextCard.title?.text!!
            }
        }

    override val foregroundColor: Int
        get() = contextCard.foregroundColor.themedColor()

    override val backgroundColor: Int
        get() = contextCard.backgroundColor.themedColor()

    /**
     * Picks the dark or light colour string by the theme at call time, then parses it with
     * Color.parseColor, which throws IllegalArgumentException for an unrecognised string.
     */
    private fun RemoteAppConfig.ContextCard.Color?.themedColor(): Int {
        val color = if (themedContent.isDarkTheme()) {
            this?.darkTheme!!
        } else {
            this?.lightTheme!!
        }
        return Color.parseColor(color)
    }

    override val type: String
        get() = contextCard.arguments.type

    class Factory(
        private val manageMyRegionsIds: ManageMyRegionsIds,
        private val themedContent: ThemedContent
    ) : LocalNudgeCardValuesProvider.Factory {
        override fun create(contextCard: RemoteAppConfig.ContextCard): LocalNudgeCardValuesProvider {
            return DefaultLocalNudgeCardValuesProvider(
                manageMyRegionsIds,
                themedContent,
                contextCard,
            )
        }
    }
}
