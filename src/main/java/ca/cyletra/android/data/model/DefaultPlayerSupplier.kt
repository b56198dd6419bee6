/*
 * Builds a Player holding only the playhead, null when the Bundle lacks it.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class DefaultPlayerSupplier : DalSupplier<Player> {

    override fun supply(values: Bundle): Player {
        return Player(
            playhead = values.getValidLongOrNull("playhead")
        )
    }
}
