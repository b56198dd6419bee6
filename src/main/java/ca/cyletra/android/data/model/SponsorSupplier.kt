/*
 * Reads the "sponsor" Bundle entry and wraps it in a Sponsor, returning null instead when no value
 * comes back.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class SponsorSupplier : DalSupplier<Sponsor?> {
    override fun supply(values: Bundle): Sponsor? {
        values.getNonEmptyStringOrNull("sponsor")?.let {
            return Sponsor(it)
        }
        return null
    }
}
