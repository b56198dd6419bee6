/*
 * Display values for one local nudge card, plus a factory that derives them from a remote context
 * card.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import ca.cyletra.android.data.model.RemoteAppConfig

interface LocalNudgeCardValuesProvider {
    val title: String
    val foregroundColor: Int
    val backgroundColor: Int
    val type: String

    interface Factory {
        fun create(contextCard: RemoteAppConfig.ContextCard): LocalNudgeCardValuesProvider
    }
}
