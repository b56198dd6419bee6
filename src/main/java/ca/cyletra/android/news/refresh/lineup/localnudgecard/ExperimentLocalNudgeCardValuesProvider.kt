/*
 * Wraps another values provider with overrides from the local nudge card experiment, and falls
 * back to the wrapped provider for any value the experiment leaves unset. Every property re-reads
 * the experiment on access, so changed parameters or theme show on the next bind. The type always
 * comes from the wrapped provider. The nested Factory wraps whatever its delegate factory builds
 * for the same card.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import android.graphics.Color
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds

class ExperimentLocalNudgeCardValuesProvider(
    private val delegate: LocalNudgeCardValuesProvider,
    private val experiment: LocalNudgeCardExperiment,
    private val manageMyRegionsIds: ManageMyRegionsIds
) : LocalNudgeCardValuesProvider {

    override val title: String
        get() {
            val text = experiment.text
            val fallbackFormatArgument = experiment.fallbackFormatArgument
            return if (text != null) {
                // The text is only formatted when a fallback argument is configured
                if (fallbackFormatArgument != null) {
                    // Example: text "News for %s" with fallback "NL" and no selected region yields
                    // "News for Newfoundland & Labrador".
                    text.format(
                        (manageMyRegionsIds.getOrderedSelectedCategoryNames()
                            .firstOrNull() ?: fallbackFormatArgument).sanitize()
                    )
                } else {
                    text
                }
            } else {
                delegate.title
            }
        }

    /**
     * An experiment colour string is parsed with Color.parseColor; without one the delegate's
     * themed colour is used.
     */
    override val foregroundColor: Int
        get() = experiment.foregroundColor?.let { Color.parseColor(it) }
            ?: delegate.foregroundColor

    override val backgroundColor: Int
        get() = experiment.backgroundColor?.let { Color.parseColor(it) }
            ?: delegate.backgroundColor

    override val type: String
        get() = delegate.type

    class Factory(
        private val delegateFactory: LocalNudgeCardValuesProvider.Factory,
        private val experiment: LocalNudgeCardExperiment,
        private val manageMyRegionsIds: ManageMyRegionsIds
    ) : LocalNudgeCardValuesProvider.Factory {
        override fun create(contextCard: RemoteAppConfig.ContextCard): LocalNudgeCardValuesProvider {
            return ExperimentLocalNudgeCardValuesProvider(
                delegateFactory.create(contextCard),
                experiment,
                manageMyRegionsIds
            )
        }
    }
}
