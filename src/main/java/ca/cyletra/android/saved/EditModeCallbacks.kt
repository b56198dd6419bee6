package ca.cyletra.android.saved

/**
 * What EditMode asks of the list while the edit action mode is open.
 */
interface EditModeCallbacks {
    fun setSelectable(isSelectable: Boolean)
    fun deleteSelectedItems()
}
