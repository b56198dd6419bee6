/*
 * Builds a Player for chapter playback from a Bundle, pairing the playhead with a MediaChapter of
 * length, position and offset.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedPlayerSupplier : DalSupplier<Player?> {
    /**
     * Only mediaChapter is set, so other Player parts keep their defaults.
     */
    override fun supply(values: Bundle): Player? =
        Player(
            playhead = values.getValidLongOrNull("playhead"),
            mediaChapter = Player.MediaChapter(
                length = values.getValidDoubleOrNull("medialength"),
                position = values.getValidIntOrNull("position"),
                offset = values.getValidLongOrNull("mediaoffset")
            )
        )
}
