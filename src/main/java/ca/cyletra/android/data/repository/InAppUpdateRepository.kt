/*
 * Gives the current RemoteAppConfig, or null when there is none.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.RemoteAppConfig

interface InAppUpdateRepository {
    fun getRemoteAppConfig(): RemoteAppConfig?
}
