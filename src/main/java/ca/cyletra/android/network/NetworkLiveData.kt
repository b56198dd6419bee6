/*
 * Publishes connectivity as a Boolean LiveData, set once at construction and read again on each
 * connectivity broadcast, with the receiver registered only while observers are active.
 */
package ca.cyletra.android.network

import androidx.lifecycle.LiveData

class NetworkLiveData(
    private val network: NetworkWrapper,
    private val receiver: ConnectivityBroadcastReceiver
) : LiveData<Boolean>() {

    init {
        value = network.isConnected()
    }

    override fun onActive() {
        super.onActive()
        receiver.register { _, _ -> value = network.isConnected() }
    }

    override fun onInactive() {
        super.onInactive()
        receiver.unregister()
    }
}
