/*
 * Builds a Player for an ad from a Bundle, pairing the playhead with a MediaAd holding length, pod
 * position, player name, name and id.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedAdPlayerSupplier : DalSupplier<Player?> {
    /**
     * The pod key is spelled "pod_position", unlike the other keys.
     */
    override fun supply(values: Bundle): Player? =
        Player(
            playhead = values.getValidLongOrNull("playhead"),
            mediaAd = Player.MediaAd(
                length = values.getValidDoubleOrNull("adlength"),
                podPosition = values.getValidIntOrNull("pod_position"),
                playerName = values.getNonEmptyStringOrNull("playerName"),
                name = values.getNonEmptyStringOrNull("name"),
                id = values.getNonEmptyStringOrNull("id")
            )
        )
}
