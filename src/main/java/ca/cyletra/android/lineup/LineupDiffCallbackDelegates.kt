package ca.cyletra.android.lineup

import ca.cyletra.aggregate.Metadata
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * Compares lineup items with the lineup's own item callback; null for other rows.
 */
internal class LineupItemDiffCallbackDelegate(
    private val callback: LineupItemDiffCallback
) : ItemDiffCallbackDelegate<Any> {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is LineupItem && newItem is LineupItem) callback.areItemsTheSame(oldItem, newItem) else null

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is LineupItem && newItem is LineupItem) callback.areContentsTheSame(oldItem, newItem) else null
}

/**
 * Context cards are the same card when their ids match.
 */
internal class ContextCardDiffCallbackDelegate : ItemDiffCallbackDelegate<Any> {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is RemoteAppConfig.ContextCard && newItem is RemoteAppConfig.ContextCard) oldItem.id == newItem.id else null

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is RemoteAppConfig.ContextCard && newItem is RemoteAppConfig.ContextCard) oldItem == newItem else null
}

/**
 * Ads are the same slot when they sit before the same item.
 */
internal class LineupAdDiffCallbackDelegate : ItemDiffCallbackDelegate<Any> {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is LineupAd && newItem is LineupAd) oldItem.index == newItem.index else null

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is LineupAd && newItem is LineupAd) oldItem == newItem else null
}

/**
 * There is one live-radio card per lineup, and its content comes from the radio, not the item.
 */
internal class LiveRadioDiffCallbackDelegate : ItemDiffCallbackDelegate<Any> {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is Metadata && newItem is Metadata) true else null

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean? =
        if (oldItem is Metadata && newItem is Metadata) true else null
}
