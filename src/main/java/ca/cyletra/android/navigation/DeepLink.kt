/*
 * Holds constant string keys naming a deep link's graph id, action and shortcut.
 */
package ca.cyletra.android.navigation

object DeepLink {
    const val graphIdKey = "deep_link_graph_id"
    const val actionKey = "deep_link_action"
    const val shortcutKey = "deep_link_shortcut"
}
