/*
 * Decides whether a flag label is drawn on a card, using a table of per-flag switches for three
 * sizes: full, small and half. Both the table and the fallback for unlisted flags are constructor
 * defaults and can be replaced. In the default table every listed flag shows on full cards.
 * Breaking, updated, live, analysis, blog, editor's note, point of view and opinion show on all
 * sizes. New, coming up, profile, photos, video, audio, preview, recap and boxscore show only on
 * full cards. The rest show on full and small cards, and unlisted flags fall back to other, which
 * by default allows full cards only.
 */
package ca.cyletra.android.utils

import ca.cyletra.android.utils.Flags.ANALYSIS
import ca.cyletra.android.utils.Flags.AUDIO
import ca.cyletra.android.utils.Flags.BLOG
import ca.cyletra.android.utils.Flags.BOXSCORE
import ca.cyletra.android.utils.Flags.BREAKING
import ca.cyletra.android.utils.Flags.CBC_EXPLAINS
import ca.cyletra.android.utils.Flags.CBC_INVESTIGATES
import ca.cyletra.android.utils.Flags.COMING_UP
import ca.cyletra.android.utils.Flags.EDITORS_NOTE
import ca.cyletra.android.utils.Flags.EXCLUSIVE
import ca.cyletra.android.utils.Flags.HolderType
import ca.cyletra.android.utils.Flags.HolderType.BUCKET_HALF_CARD
import ca.cyletra.android.utils.Flags.HolderType.BUCKET_SMALL_CARD
import ca.cyletra.android.utils.Flags.HolderType.FOUR_CARD
import ca.cyletra.android.utils.Flags.HolderType.FULL_CARD
import ca.cyletra.android.utils.Flags.HolderType.SIDE_SCROLLER_SMALL_CARD
import ca.cyletra.android.utils.Flags.IN_DEPTH
import ca.cyletra.android.utils.Flags.LIVE
import ca.cyletra.android.utils.Flags.LIVE_BLOG
import ca.cyletra.android.utils.Flags.LIVE_CHAT
import ca.cyletra.android.utils.Flags.MAP
import ca.cyletra.android.utils.Flags.NEW
import ca.cyletra.android.utils.Flags.OPINION
import ca.cyletra.android.utils.Flags.PHOTOS
import ca.cyletra.android.utils.Flags.POINT_OF_VIEW
import ca.cyletra.android.utils.Flags.POLL
import ca.cyletra.android.utils.Flags.PREVIEW
import ca.cyletra.android.utils.Flags.PROFILE
import ca.cyletra.android.utils.Flags.RECAP
import ca.cyletra.android.utils.Flags.SPECIAL_REPORT
import ca.cyletra.android.utils.Flags.TIMELINE
import ca.cyletra.android.utils.Flags.UPDATED
import ca.cyletra.android.utils.Flags.VIDEO

import java.util.Locale

/**
 * @exclude
 */
class FlagsVisibilityChecker(
    private val flagVisibility: Map<String, CardFlagVisibility> = mapOf(
        NEW to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        BREAKING to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        UPDATED to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        COMING_UP to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        LIVE to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        LIVE_BLOG to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        LIVE_CHAT to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        MAP to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        TIMELINE to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        ANALYSIS to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        IN_DEPTH to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        PROFILE to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        PHOTOS to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        BLOG to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        VIDEO to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        AUDIO to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        EDITORS_NOTE to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        POINT_OF_VIEW to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        OPINION to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = true
        ),
        PREVIEW to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        RECAP to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        BOXSCORE to CardFlagVisibility(
            fullCard = true,
            smallCard = false,
            halfCard = false
        ),
        POLL to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        EXCLUSIVE to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        SPECIAL_REPORT to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        CBC_EXPLAINS to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        ),
        CBC_INVESTIGATES to CardFlagVisibility(
            fullCard = true,
            smallCard = true,
            halfCard = false
        )
    ),
    private val other: CardFlagVisibility = CardFlagVisibility(
        fullCard = true,
        smallCard = false,
        halfCard = false
    )
) {
    // The flag string picks a row of the table and the card size picks a column. A flag with no
    // row, such as Flags.NONE or any label not listed, is answered from other instead, so this
    // method never fails on an unknown flag.
    fun shouldShowFlag(flag: String, cardSize: HolderType): Boolean {
        // Lowercasing with Locale.ROOT makes "BREAKING" and "Breaking" both find "breaking" on any
        // device; under a Turkish locale "LIVE" would become "lıve" with a dotless i and miss its
        // row. Keys are not trimmed, so "live " with a trailing space misses and, with default
        // settings, shows only on full cards.
        val flagVisible = flagVisibility[flag.lowercase(Locale.ROOT)] ?: other
        // The when covers every HolderType with no else branch, so a new enum value fails to
        // compile here until it is given a column.
        return when (cardSize) {
            FULL_CARD -> flagVisible.fullCard
            // FOUR_CARD reads the small-card column: with the default table "map" returns true
            // here, while "video" returns false.
            FOUR_CARD -> flagVisible.smallCard
            // Half cards are the strictest column: "live blog", for example, is shown on small
            // cards but hidden here.
            BUCKET_HALF_CARD -> flagVisible.halfCard
            // Bucket and side-scroller small cards share smallCard with FOUR_CARD, so changing
            // that value changes all three layouts together.
            BUCKET_SMALL_CARD -> flagVisible.smallCard
            SIDE_SCROLLER_SMALL_CARD -> flagVisible.smallCard
        }
    }
}
