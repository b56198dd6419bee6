/*
 * Shows a confirmation dialog whose text depends on whether a fixed HTTPS host answers with status
 * 200 over a Wi-Fi or cellular connection. Before it builds the dialog, onCreateDialog runs the
 * reachability probe on a worker thread and blocks until it ends; the probe may change the message
 * and the button label. The button label then decides the positive action. The default label just
 * dismisses the dialog, and any other label sends the click to the host activity through
 * NoticeDialogListener, which onAttach takes from the host context.
 */
package ca.cyletra.android.news.refresh.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.net.HttpURLConnection
import java.net.URL

class InternalModeDialogFragment : DialogFragment() {
    /* The activity that creates an instance of this dialog fragment must
    * implement this interface in order to receive event callbacks. */
    interface NoticeDialogListener {
        fun onDialogPositiveClick()
    }

    /**
     * This is the default text, and it is replaced only when the probe succeeds.
     */
    var message: String = "You need to be on Northwind  network to turn on internal mode."

    var okButton: String = "OK"

    // Use this instance of the interface to deliver action events
    private var noticeDialogListener: NoticeDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        checkServerReachability()

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(message)
                .setPositiveButton(okButton, DialogInterface.OnClickListener { dialog, id ->
                    if(okButton == "OK"){
                        dialog.dismiss()
                    }else{
                        noticeDialogListener?.onDialogPositiveClick()
                    }

                })
                .setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                })
        // Create the AlertDialog object and return it
        return builder.create()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the callback interface
        noticeDialogListener = context as NoticeDialogListener
    }

    private fun checkServerReachability(){
        // Android rejects network I/O on the main thread, so the probe runs on its own thread.
        val thread = Thread {
            if(isServerReachable()){
                // Yes, reachable
                message = "Internal mode turned on."
                okButton = "Goto Settings"
            }
        }
        thread.start()
        // join blocks the caller until the probe ends, so the dialog is built from the fields the
        // thread wrote.
        thread.join()
    }

    private fun isServerReachable(): Boolean{
        val context = requireActivity().applicationContext

        var reachable = false
        // Without an active Wi-Fi or cellular network, no request is made and false is returned.
        if(checkNetworkState(context)) {
            var urlc: HttpURLConnection? = null
            try {
                urlc =
                    URL("https://stash.northwind.example/").openConnection() as HttpURLConnection
                // Connect and read timeouts are 3000 ms each; any exception, a timeout included,
                // counts as unreachable.
                urlc.connectTimeout = 3000
                urlc.readTimeout = 3000
                urlc.connect()
                // Only a final status of 200 counts as reachable; every other code leaves it
                // false.
                reachable = (urlc.responseCode == HttpURLConnection.HTTP_OK)
            } catch (e: Exception) {
                reachable = false
            } finally {
                // This runs on both success and failure and releases the connection.
                urlc?.disconnect()
            }
        }
        return reachable
    }

    private fun checkNetworkState(context: Context): Boolean{
        var isOnline = false

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork exists from API 23; older releases fall back to the NetworkInfo connected
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            // A network that offers only other transports, such as Ethernet, counts as offline
            // here.
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            // Null network info returns false through the elvis operator.
            isOnline = connectivityManager.activeNetworkInfo?.isConnected ?: return false
            return isOnline
        }
    }
}
