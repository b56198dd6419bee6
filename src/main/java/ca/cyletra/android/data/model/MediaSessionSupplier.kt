/*
 * Builds a Session from the sessionids string list, which is null when absent.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class MediaSessionSupplier : DalSupplier<Session> {
    override fun supply(values: Bundle) = Session(values.getStringArrayList("sessionids"), null)
}
