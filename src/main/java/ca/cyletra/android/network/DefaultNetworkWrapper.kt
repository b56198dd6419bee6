/*
 * Implements NetworkWrapper by handing the connectivity check to Network.isConnected with the held
 * context.
 */
package ca.cyletra.android.network

import android.content.Context
import ca.cyletra.android.utils.Network

class DefaultNetworkWrapper(private val context: Context) : NetworkWrapper {

    override fun isConnected(): Boolean = Network.isConnected(context)
}
