/*
 * Turns the navigation config's graph descriptions into launcher shortcuts and replaces the app's
 * dynamic shortcuts with them.
 */
package ca.cyletra.android.main

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import ca.cyletra.android.navigation.DeepLink
import ca.cyletra.android.navigation.NavigationConfigRepository

/**
 * Publishes one launcher shortcut per tab marked isShortcut; each opens the main screen on its tab.
 */
class ShortcutManagerDelegate(
    private val context: Context,
    private val repository: NavigationConfigRepository
) {
    fun setAppShortcuts() {
        // isShortcut is nullable, so only an explicit true counts. The description id serves as
        // the shortcut id and is also put in the intent under DeepLink.shortcutKey.
        val shortcuts = repository.get().graphDescriptions
            .filter { it.isShortcut == true }
            .map { description ->
                ShortcutInfoCompat.Builder(context, description.id.toString())
                    .setShortLabel(description.tabTitle)
                    .setIcon(IconCompat.createWithResource(context, getDrawableResource(context, description.localIcon)))
                    .setIntent(
                        Intent(context, MainActivity2::class.java)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra(DeepLink.shortcutKey, description.id)
                    )
                    .build()
            }
        // setDynamicShortcuts replaces the whole set, so tabs no longer marked lose their
        // shortcut, and an empty list clears them all.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }
}
