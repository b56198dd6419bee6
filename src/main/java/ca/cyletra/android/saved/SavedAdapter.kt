/*
 * Renders the saved list through the injected delegator and lays the edit-mode state over every
 * SelectableSavedItem. Each list passed in, and each toggle or mode change, goes through
 * withState. withState rebuilds the rows from isSelectable and selectedIds before ListAdapter
 * diffs them. Deleting hands the selected source ids to the item deleter.
 */
package ca.cyletra.android.saved

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.ItemDiffCallbackDelegator

/**
 * Shows the header and the saved items, and keeps the selection state of the edit mode.
 */
class SavedAdapter(
    private val itemDeleter: DeleteItems,
    private val adapterDelegator: AdapterDelegator<Item>,
    diffCallbackDelegator: ItemDiffCallbackDelegator<Item>
) : ListAdapter<Item, RecyclerView.ViewHolder>(diffCallbackDelegator), EditModeCallbacks {

    /**
     * Selection is kept by sourceId, not by position, so a fresh list from the repository is shown
     * with the same rows still checked. The set is replaced as a whole and never mutated in place.
     */
    private var isSelectable = false
    private var selectedIds = setOf<String>()

    override fun getItemViewType(position: Int) = adapterDelegator.getItemViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        adapterDelegator.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        adapterDelegator.onBindViewHolder(holder, getItem(position))

    /**
     * Each new list from the repository comes unselectable; the edit state is laid over it.
     */
    override fun submitList(list: List<Item>?) {
        super.submitList(list?.map { it.withState() })
    }

    fun toggleSelectableState(position: Int) {
        // Taps on the header, or on any row that is not a SelectableSavedItem, change nothing.
        val item = getItem(position) as? SelectableSavedItem ?: return
        val id = item.savedItem.sourceId
        // With selectedIds {a}, a tap on a leaves {} and a tap on b gives {a, b}.
        selectedIds = if (id in selectedIds) selectedIds - id else selectedIds + id
        // Rebuilding the whole current list makes the toggled row differ in contents, so the diff
        // rebinds only that row.
        super.submitList(currentList.map { it.withState() })
    }

    override fun setSelectable(isSelectable: Boolean) {
        this.isSelectable = isSelectable
        // Entering or leaving edit mode always starts with nothing selected.
        selectedIds = emptySet()
        super.submitList(currentList.map { it.withState() })
    }

    override fun deleteSelectedItems() {
        // Nothing is sent for an empty selection. The selection is not cleared here, so it stays
        // until the next setSelectable call.
        if (selectedIds.isNotEmpty()) itemDeleter.deleteItems(selectedIds.toList())
    }

    private fun Item.withState(): Item =
        if (this is SelectableSavedItem) copy(
            state = if (isSelectable) SelectableSavedItem.State.IsSelectable(savedItem.sourceId in selectedIds)
            else SelectableSavedItem.State.IsNotSelectable
        ) else this
}
