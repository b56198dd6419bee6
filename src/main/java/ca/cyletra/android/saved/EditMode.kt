package ca.cyletra.android.saved

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import ca.cyletra.android.R

/**
 * The edit action mode of the saved list: items become selectable while it is open, and the
 * delete item removes the selected ones.
 */
class EditMode(private val callbacks: EditModeCallbacks) : ActionMode.Callback {
    private var actionMode: ActionMode? = null

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        menu.add(Menu.NONE, DELETE_MENU_ID, Menu.NONE, R.string.delete_saved_articles)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        callbacks.setSelectable(true)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
        if (item.itemId == DELETE_MENU_ID) {
            callbacks.deleteSelectedItems()
            mode.finish()
            true
        } else false

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        callbacks.setSelectable(false)
    }

    /**
     * Closes the action mode if it is open.
     */
    fun finish() {
        actionMode?.finish()
    }

    private companion object {
        const val DELETE_MENU_ID = 2
    }
}
