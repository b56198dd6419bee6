/*
 * Shows a non-cancelable dialog inviting the user to set up alerts, filled from the arguments that
 * newInstance stores: two texts, an image background and a flag that picks the main button label.
 * onAttach requires the host context to implement OnDialogItemClickedListener, which hears only
 * clicks on the manage-alerts button, while both buttons dismiss the dialog. initializeViews binds
 * fields and listeners to an inflated layout, and it runs again after a configuration change, when
 * a fresh layout replaces the dialog content.
 */
package ca.cyletra.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import ca.cyletra.android.R;

public class OnBoardAlertsDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Each initializeViews call reassigns these view fields, so they point at the most recently
     * inflated layout.
     */
    private Button mayBeLater;
    private Button manageAlertButton;
    private TextView stayInformed;
    private CustomFontTextView breakingNews;
    private ImageView alertmodal;
    /**
     * Set in onAttach from the host context and used by onClick.
     */
    private OnDialogItemClickedListener onDialogItemListener;

    public interface OnDialogItemClickedListener {
        void onDialogItemClicked(View view);
    }

    /**
     * Values go into the arguments bundle so they survive re-creation. alertDrawableId is stored as
     * a drawable resource id and later used as the image background.
     */
    public static OnBoardAlertsDialogFragment newInstance(String breakingNews, String stayInformedText, int alertDrawableId, boolean loggedInWithoutAlertPreference) {
        OnBoardAlertsDialogFragment onBoardAlertsDialogFragment = new OnBoardAlertsDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones that initializeViews reads back.
        args.putString("key_breaking_news", breakingNews);
        args.putString("key_stay_informed", stayInformedText);
        args.putInt("key_onboard_alert_drawable_id", alertDrawableId);
        args.putBoolean("key_user_without_alert_preference", loggedInWithoutAlertPreference);
        onBoardAlertsDialogFragment.setArguments(args);
        return onBoardAlertsDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.manage_alert_layout, container);
        // Back presses and outside taps cannot close the dialog, so it closes through the buttons'
        // onClick.
        setCancelable(false);
        initializeViews(view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog content is set, which happens after this returns; it
        // removes the title area.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the manage-alerts button reaches the listener; "maybe later" just falls through to
        // dismiss.
        if (v.getId() == R.id.tvManageAlerts) {
            onDialogItemListener.onDialogItemClicked(v);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog window exists and stretches it to the parent's width.
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that lacks the interface fails here at attach time, and the message names its
        // class.
        try {
            onDialogItemListener = (OnDialogItemClickedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().toString() + " must implement OnItemClickedListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Inflated with no parent because it replaces the whole dialog content; initializeViews
        // then rebinds texts and listeners to the new views.
        View view = getLayoutInflater().inflate(R.layout.manage_alert_layout, null);
        getDialog().setContentView(view);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        manageAlertButton = (Button) view.findViewById(R.id.tvManageAlerts);
        mayBeLater = (Button) view.findViewById(R.id.tvMaybeLater);
        breakingNews = (CustomFontTextView) view.findViewById(R.id.tvBreakingNews);
        stayInformed = (TextView) view.findViewById(R.id.tvStayInformed);
        alertmodal = (ImageView) view.findViewById(R.id.ivBreakingNews);
        breakingNews.setText(getArguments().getString("key_breaking_news"));
        stayInformed.setText(getArguments().getString("key_stay_informed"));
        alertmodal.setBackgroundResource(getArguments().getInt("key_onboard_alert_drawable_id"));
        boolean userWithoutAlertPreference = getArguments().getBoolean("key_user_without_alert_preference");
        // For example, true shows send_me_alerts and false shows manage_my_alerts; a missing key
        // reads as false.
        manageAlertButton.setText(userWithoutAlertPreference ? getString(R.string.send_me_alerts) : getString(R.string.manage_my_alerts));
        manageAlertButton.setOnClickListener(this);
        mayBeLater.setOnClickListener(this);
    }

}
