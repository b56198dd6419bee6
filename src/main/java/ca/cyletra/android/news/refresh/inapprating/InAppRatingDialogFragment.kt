/*
 * Shows the rating prompt as a dialog whose two buttons both call onClick. onClick edits the
 * activity's private preferences, named after its package, and then dismisses the dialog. Rating
 * clears the story count and opens the store listing, while "not now" restarts the count and
 * records the current time.
 */
package ca.cyletra.android.news.refresh.inapprating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import ca.cyletra.android.R
import ca.cyletra.android.utils.CbcUtils

import java.util.Calendar

class InAppRatingDialogFragment : DialogFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewDialog: View = inflater.inflate(R.layout.dialog_inapp_rating, container, false)

        // Back presses and outside taps cannot close the dialog, so it can only be closed by one
        // of the two buttons.
        isCancelable = false

        viewDialog.findViewById<Button>(R.id.btnNotNow).setOnClickListener(this)
        viewDialog.findViewById<Button>(R.id.btnRateApp).setOnClickListener(this)

        return viewDialog
    }

    override fun onClick(view: View) {
        val sp =
            requireActivity().getSharedPreferences(requireActivity().packageName, Context.MODE_PRIVATE)

        when (view.id) {
            R.id.btnRateApp -> {
                // The last-seen time is stored as -1 rather than a real timestamp. The count key
                // is a literal string, but the time key comes from a string resource.
                sp
                    .edit()
                    .remove("key_in_app_rating_story_count")
                    .putLong(getString(R.string.key_in_app_rating_last_time_dialog_seen), -1)
                    .apply()
                CbcUtils.openAppInMarket(context, getString(R.string.play_store_id))
            }
            R.id.btnNotNow -> {
                // The count is reset to 0, and the current time is saved in epoch milliseconds.
                sp.edit()
                    .putInt("key_in_app_rating_story_count", 0)
                    .putLong(getString(R.string.key_in_app_rating_last_time_dialog_seen), Calendar.getInstance().timeInMillis)
                    .apply()
            }
        }

        dismiss()
    }
}
