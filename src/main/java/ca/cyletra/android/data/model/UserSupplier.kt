/*
 * Builds a User from a Bundle. It reads three id strings and merges two of them into the cbc id
 * through setCBCIdBasedOnAuthentication. The tier falls back to "free" when it is missing.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class UserSupplier : DalSupplier<User> {
    override fun supply(values: Bundle): User {

        val lrId = values.getNonEmptyStringOrNull("userIdLR")
        val cmpId = values.getNonEmptyStringOrNull("userIdCbcPlus")
        val cbcuserid = values.getNonEmptyStringOrNull("cbcuserid")
        val cbcId = setCBCIdBasedOnAuthentication(cbcuserid, cmpId)


        val id = User.Id(cbcId, lrId, cmpId)

        val tier = values.getNonEmptyStringOrNull("userTier")
            ?: "free" // if there is no userTier then default to Free

        return User(id, tier)
    }
}
