/*
 * Lets an adapter show a live radio row for any Metadata item. The item's type maps to the
 * item_live_radio layout id, that id inflates a LiveRadioViewHolder, and binding passes the
 * lifecycle owner and LocalViewModel to the holder so it can observe playback. Items of any other
 * type get null or false at each step.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.aggregate.Metadata
import ca.cyletra.android.R
import ca.cyletra.android.news.refresh.local.LocalViewModel
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.ui.AdapterDelegate

class LiveRadioAdapterDelegate constructor(
    private val primaryButtonClick: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val localViewModel: LocalViewModel,
    private val playerManager: PlayerManager?
) : AdapterDelegate<Any> {

    private val layoutRes: Int = R.layout.item_live_radio

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(item: Any): Int? = if (item is Metadata) {
        layoutRes
    } else {
        null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        if (viewType == layoutRes) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(viewType, parent, false)
            LiveRadioViewHolder(view, playerManager = playerManager, primaryButtonClick)
        } else {
            null
        }

    /**
     * Returns false when the item or holder type does not match; the Metadata item's fields are
     * not read during binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
        when {
            item is Metadata && holder is LiveRadioViewHolder -> {
                holder.bind(lifecycleOwner, localViewModel)
                true
            }
            else -> false
        }
}
