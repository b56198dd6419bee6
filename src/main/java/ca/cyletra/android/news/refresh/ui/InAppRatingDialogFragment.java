/*
 * Shows a two-button prompt asking the user to rate the app and records the answer in the
 * package-named SharedPreferences. "Not now" resets the story counter and stamps the current time
 * as the last-seen moment. "Rate" removes the counter, writes -1 as last-seen and opens the app's
 * store listing. Either button closes the dialog.
 */
package ca.cyletra.android.news.refresh.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import ca.cyletra.android.R;
import ca.cyletra.android.utils.CbcUtils;

import java.util.Calendar;

public class InAppRatingDialogFragment extends DialogFragment implements View.OnClickListener{

    private Button mNotNow;
    private Button mRateApp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_inapp_rating, container, false);
        // Back presses and outside taps cannot dismiss it, so the dialog only closes through a
        // button, and a choice is saved every time.
        setCancelable(false);

        mNotNow = root.findViewById(R.id.btnNotNow);
        mRateApp = root.findViewById(R.id.btnRateApp);

        mNotNow.setOnClickListener(this);
        mRateApp.setOnClickListener(this);

        return root;
    }

    @Override
    public void onClick(final View v) {
        SharedPreferences preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        int id = v.getId();
        if (id == R.id.btnNotNow) {
            // The counter restarts at 0 and the last-seen time is the current epoch milliseconds.
            preferences.edit()
                    .putInt("key_in_app_rating_story_count", 0)
                    .putLong(getString(R.string.key_in_app_rating_last_time_dialog_seen), Calendar.getInstance().getTimeInMillis())
                    .apply();
        }
        else if (id == R.id.btnRateApp) {
            // -1 replaces the timestamp and the counter key is removed rather than zeroed.
            preferences.edit()
                    .remove("key_in_app_rating_story_count")
                    .putLong(getString(R.string.key_in_app_rating_last_time_dialog_seen), -1L)
                    .apply();

            CbcUtils.openAppInMarket(getContext(), getString(R.string.play_store_id));
        }

        // Runs for both buttons once the preferences write has been queued with apply.
        dismiss();
    }
}
