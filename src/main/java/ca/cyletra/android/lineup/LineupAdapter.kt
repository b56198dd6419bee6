package ca.cyletra.android.lineup

import android.graphics.Color
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.ItemDiffCallbackDelegator

/**
 * The lineup list: cards, content packages, context cards, ads and the live-radio card, each
 * drawn by its delegate.
 *
 * @param onItemBound told the bound position and the list size, so the host can page on.
 * @param onListCurrentListChanged told when a submitted list has been applied.
 * @param hasCustomBackground rows other than cards become transparent, so the lineup's
 * background header shows through them.
 */
class LineupAdapter(
    private val adapterDelegator: AdapterDelegator<Any>,
    diffCallbackDelegator: ItemDiffCallbackDelegator<Any>,
    private val onItemBound: (position: Int, itemCount: Int) -> Unit,
    private val onListCurrentListChanged: () -> Unit,
    private val hasCustomBackground: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallbackDelegator) {

    override fun getItemViewType(position: Int): Int = adapterDelegator.getItemViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        adapterDelegator.onCreateViewHolder(parent, viewType).also { holder ->
            if (hasCustomBackground && holder.itemView !is CardView) {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adapterDelegator.onBindViewHolder(holder, getItem(position))
        onItemBound(position, itemCount)
    }

    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        super.onCurrentListChanged(previousList, currentList)
        onListCurrentListChanged()
    }
}
