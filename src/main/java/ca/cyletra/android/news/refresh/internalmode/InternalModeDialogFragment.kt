/*
 * Shows an alert whose text depends on whether a fixed HTTPS server answers. Before building the
 * dialog, onCreateDialog starts a worker thread and joins it, so the check finishes first. On
 * success the thread rewrites the message and okButton fields, and the OK click handler reads
 * okButton back to choose between dismissing and opening an overlay. Reachability needs a Wi-Fi or
 * cellular network plus an HTTP 200 reply.
 */
package ca.cyletra.android.news.refresh.internalmode

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import ca.cyletra.android.news.refresh.ui.OverlayFragmentLaunchActivity

import java.net.HttpURLConnection
import java.net.URL

class InternalModeDialogFragment : DialogFragment() {

    /**
     * Defaults shown when the server is not reached; checkServerReachability overwrites both on
     * success.
     */
    var message: String = "You need to be on Northwind  network to turn on internal mode."
    var okButton: String = "OK"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        checkServerReachability()
        return requireActivity().let { fragmentActivity ->
            val builder = AlertDialog.Builder(fragmentActivity)
            // Set the message and buttons for the dialog
            builder.setMessage(message)
                .setPositiveButton(okButton) { dialog, _ ->
                    // Perform action when "OK" is clicked
                    if (okButton == "OK") {
                        // The label is still the default, so the check failed and OK just closes
                        // the dialog.
                        dialog.dismiss()
                    } else {
                        // The label was replaced after a successful check, so OK opens the overlay
                        // instead.
                        OverlayFragmentLaunchActivity.start(
                            requireActivity().findViewById(android.R.id.content),
                            1
                        )
                    }
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    // Perform action when "Cancel" is clicked
                    dialog.dismiss()
                }
            // Create and return the dialog
            builder.create()
        }
    }

    private fun checkServerReachability() {
        // Run in background thread
        val thread = Thread {
            val isReachable = isServerReachable()

            if (isReachable) {
                message = "Internal mode turned on."
                okButton = "Goto Settings"
            }
        }
        thread.start()
        // join waits for the worker to end, so both updated fields are set and visible before
        // onCreateDialog reads them to build the dialog.
        thread.join()
    }

    private fun isServerReachable(): Boolean {
        var isConnected = false

        val context = requireActivity().applicationContext
        if (checkNetworkState(context)) {

            var connection: HttpURLConnection? = null
            try {
                val url = URL("https://stash.newsroom.example/")
                connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 3000
                connection.readTimeout = connection.connectTimeout
                connection.connect()

                // Only a 200 status counts; any other code, or any exception such as a timeout,
                // leaves isConnected false.
                isConnected = connection.responseCode == HttpURLConnection.HTTP_OK
            } catch (_: Exception) {
            } finally {
                connection?.disconnect()
            }
        }
        return isConnected
    }

    private fun checkNetworkState(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // If there is no active network, or no capabilities for it, this returns false before any
        // transport is checked.
        val network: Network = connectivityManager.activeNetwork ?: return false
        val activeNetwork: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false

        // Only Wi-Fi or cellular qualifies; for example, an Ethernet-only network yields false and
        // no request is made.
        return when {
            // Indicates this network uses a Wi-Fi transport.
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            // Indicates this network uses a Cellular transport.
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            // else return false
            else -> false
        }
    }
}
