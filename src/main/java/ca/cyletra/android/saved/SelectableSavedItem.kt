package ca.cyletra.android.saved

/**
 * Wraps a [SavedItem] to allow for the item to be identified as an "is selectable" item or
 * "not selectable" item in the UI.
 */
data class SelectableSavedItem(
    val savedItem: SavedItem,
    val state: State
): Item() {
    /**
     * Only IsSelectable carries a selection flag. IsNotSelectable items have none.
     */
    sealed class State {
        data class IsSelectable(val isSelected: Boolean) : State()
        object IsNotSelectable : State()
    }
}
