/*
 * Names the flag labels a card can carry and the card layouts used to decide whether a label is
 * drawn.
 */
package ca.cyletra.android.utils

@Suppress("SpellCheckingInspection")
object Flags {
    /**
     * Values stay lowercase because FlagsVisibilityChecker lowercases incoming flags before
     * looking them up.
     */
    const val BREAKING = "breaking"
    const val UPDATED = "updated"
    const val COMING_UP = "coming up"
    const val LIVE = "live"
    const val LIVE_CHAT = "live chat"
    const val LIVE_BLOG = "live blog"
    const val ENDED = "ended"
    const val NEW = "new"
    const val DEVELOPING = "developing"
    const val RECAP = "recap"
    const val PREVIEW = "preview"
    const val BOXSCORE = "boxscore"
    const val TIMELINE = "timeline"
    const val BLOG = "blog"
    const val EDITORS_NOTE = "editor's note"
    const val EXCLUSIVE = "exclusive"
    const val CBC_EXPLAINS = "cbc explains"
    const val CBC_INVESTIGATES = "cbc investigates"
    const val ANALYSIS = "analysis"
    const val OPINION = "opinion"
    const val POINT_OF_VIEW = "point of view"
    const val POLL = "poll"
    const val MAP = "map"
    const val SPECIAL_REPORT = "special report"
    const val VIDEO = "video"
    const val AUDIO = "audio"
    const val INTERACTIVE = "interactive"
    const val PHOTOS = "photos"
    const val IN_DEPTH = "in depth"
    const val PROFILE = "profile"
    /**
     * NONE has no row in FlagsVisibilityChecker's default table, so with default settings it gets
     * the fallback and shows only on full cards.
     */
    const val NONE = "none"

    /**
     * The checker reads smallCard for three of these layouts, halfCard for BUCKET_HALF_CARD and
     * fullCard for FULL_CARD.
     */
    enum class HolderType {
        FULL_CARD,
        BUCKET_SMALL_CARD,
        SIDE_SCROLLER_SMALL_CARD,
        BUCKET_HALF_CARD,
        FOUR_CARD
    }
}
