/*
 * Maps the Bundle entries "sessionids" and "sessionTimestamp" onto a Session, which is always
 * created.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class SessionSupplier : DalSupplier<Session> {
    override fun supply(values: Bundle): Session = Session(
        values.getStringArrayList("sessionids"),
        values.getValidLongOrNull("sessionTimestamp")
    )
}
