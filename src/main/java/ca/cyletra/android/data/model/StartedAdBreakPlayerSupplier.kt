/*
 * Builds a Player for an ad break from a Bundle, pairing the playhead with a MediaAdBreak holding
 * offset, name and pod index.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedAdBreakPlayerSupplier : DalSupplier<Player?> {
    /**
     * Player is never null here; omitted Player parameters keep their defaults.
     */
    override fun supply(values: Bundle): Player? =
        Player(
            playhead = values.getValidLongOrNull("playhead"),
            mediaAdBreak = Player.MediaAdBreak(
                offset = values.getValidLongOrNull("mediaadbreakoffset"),
                name = values.getNonEmptyStringOrNull("adbreakname"),
                podIndex = values.getValidIntOrNull("podindex")
            )
        )
}
