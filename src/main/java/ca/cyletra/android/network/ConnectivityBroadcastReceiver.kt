/*
 * Wraps a broadcast receiver for the connectivity-change action: register stores a callback and
 * registers with the held context, onReceive passes each broadcast to that callback, and
 * unregister detaches the receiver and clears the callback, so register must come first.
 */
package ca.cyletra.android.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

class ConnectivityBroadcastReceiver(private val context: Context) : BroadcastReceiver() {

    private val connectivityFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
    private var block: ((Context, Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        block?.invoke(context, intent)
    }

    fun register(block: ((Context, Intent) -> Unit)) {
        this.block = block
        when {
            // Above API 26 the receiver is registered with an explicit exported flag; API 26 and
            // below use the two-argument form.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.O -> context.registerReceiver(
                this,
                connectivityFilter,
                Context.RECEIVER_EXPORTED
            )
            else -> context.registerReceiver(this, connectivityFilter)
        }
    }

    fun unregister() {
        context.unregisterReceiver(this)
        block = null
    }
}
