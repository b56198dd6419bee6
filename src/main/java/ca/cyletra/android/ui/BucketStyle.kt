/*
 * Maps bucket styles to one enum, either from numeric ids or from config name strings. fromId
 * needs an exact id match, while fromName tolerates unknown names.
 */
package ca.cyletra.android.ui

import kotlin.jvm.JvmStatic

/**
 * All available bucket styles.
 */
enum class BucketStyle(val id: Int) {
    UNKNOWN(-1),
    FIVE_CARD(0),
    SIDE_SCROLLER(1),
    AD(2),
    GRACENOTE(3),
    HEADER(4),
    CONFIGURABLE(5),
    UNCONFIGURED_PROMPT(6),
    CUSTOM_LAYOUT(7),
    FOUR_CARD_GRID(8),
    NEWSLETTER(9),
    WEBVIEW_LAYOUT(10),
    CONTEXT_CARD(11),
    FOUR_CARD_LIST(12),
    IDALGO_WEBVIEW(13);

    companion object {
        @JvmStatic
        fun fromId(id: Int): BucketStyle = values().first { it.id == id }

        @JvmStatic
        fun fromName(name: String): BucketStyle {
            // Unlisted or differently cased names become UNKNOWN instead of throwing. Note that
            // "FourCard" maps to FOUR_CARD_GRID and "Idalgo" maps to IDALGO_WEBVIEW.
            return when (name) {
                "FiveCard" -> FIVE_CARD
                "SideScroller" -> SIDE_SCROLLER
                "Ad" -> AD
                "Gracenote" -> GRACENOTE
                "Header" -> HEADER
                "Configurable" -> CONFIGURABLE
                "UnconfiguredPrompt" -> UNCONFIGURED_PROMPT
                "CustomLayout" -> CUSTOM_LAYOUT
                "FourCard" -> FOUR_CARD_GRID
                "Newsletter" -> NEWSLETTER
                "WebView" -> WEBVIEW_LAYOUT
                "Idalgo" -> IDALGO_WEBVIEW
                "ContextCard" -> CONTEXT_CARD
                "FourCardList" -> FOUR_CARD_LIST
                else -> UNKNOWN
            }
        }
    }
}
