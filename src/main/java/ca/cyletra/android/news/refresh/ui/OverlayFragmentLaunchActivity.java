/*
 * Shows a settings, news alerts or about screen as a fragment over a blurred snapshot of the
 * screen that launched it. start() blurs the presenter's root view and passes the bitmap and an
 * action code as intent extras. onCreate sets that bitmap as the window background and, on a fresh
 * launch, loads the fragment the code asks for. Every loader replaces the fragment in the same
 * fragment_container. Only the about page is pushed onto the back stack, so Back returns from it
 * to the previous fragment, while the other screens close the activity.
 */
package ca.cyletra.android.news.refresh.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.R;
import ca.cyletra.android.alerts.AlertFragment;
import ca.cyletra.android.news.refresh.utils.BlurBackground;
import ca.cyletra.android.ui.BaseActivity;
import ca.cyletra.android.ui.BaseFragment;

public class OverlayFragmentLaunchActivity extends BaseActivity
        implements BaseFragment.OnNavItemSelectedListener,
        BaseFragment.OnToolbarListener {
    private static final String TAG = "OverlayFragmentLaunchActivity";
    private View mSettingsDefaultLayout;
    private FrameLayout frameLayoutContainer;
    /**
     * Every loader targets this one container ID, so each new fragment replaces whatever is
     * showing.
     */
    private int mSettingsFragContainer = R.id.fragment_container;
    private Bitmap mBackground;
    private int mActionType;

    /**
     * The snapshot is taken from the root view, so it covers the whole visible window, not just
     * presenterView.
     */
    public static void start(View presenterView, int action) {
        Bitmap backgroundBitmap = BlurBackground.blur(presenterView.getRootView());
        Intent intent = new Intent(presenterView.getContext(), OverlayFragmentLaunchActivity.class);
        intent.putExtra("BACKGROUND_BITMAP_KEY", backgroundBitmap);
        intent.putExtra("ACTION_TYPE", action);
        presenterView.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay_refresh);

        Intent action = getIntent();
        // Both extras are expected, so the activity must be launched through start(). getExtras()
        // gives null when no extras were set.
        mBackground = action.getExtras().getParcelable("BACKGROUND_BITMAP_KEY");
        // A missing code reads as 0, which matches neither branch and leaves the container empty.
        mActionType = action.getExtras().getInt("ACTION_TYPE");
        getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), mBackground));

        // A recreated activity keeps the fragments it restores.
        if (savedInstanceState != null) {
            // The background was already set above, so a recreated activity still shows the
            // blurred snapshot.
            return;
        }
        // action type 1 opens the settings screen, 2 the news alerts
        if (mActionType == 1) {
            loadSettings();
        } else if (mActionType == 2) {
            loadNewsAlerts();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling pops the fragment back stack first and only finishes the activity
        // when it is empty.
        super.onBackPressed();
    }


    protected void loadSettings() {

        mSettingsDefaultLayout = findViewById(R.id.fragment_container);
        mSettingsDefaultLayout.setVisibility(View.VISIBLE);


        SettingsFragment fragment = new SettingsFragment();
        // Without addToBackStack, Back from settings finishes the activity instead of showing an
        // empty overlay.
        getSupportFragmentManager().beginTransaction()
                .replace(mSettingsFragContainer, fragment)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commit();
    }

    private void loadNewsAlerts() {
        // The same container as loadSettings, looked up through a different field.
        frameLayoutContainer = findViewById(R.id.fragment_container);
        frameLayoutContainer.setVisibility(View.VISIBLE);

        AlertFragment fragment = new AlertFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(mSettingsFragContainer, fragment)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commit();
    }

    /**
     * Unlike the other loaders, this one records the transaction, named by the container ID as
     * text, so Back pops to the fragment it replaced.
     */
    protected void loadAboutPage() {

        // need to attach this to the main container
        frameLayoutContainer = findViewById(R.id.fragment_container);
        frameLayoutContainer.setVisibility(View.VISIBLE);

        AboutSettingsFragment fragment = AboutSettingsFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .addToBackStack(Integer.toString(mSettingsFragContainer))
                .replace(mSettingsFragContainer, fragment)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commit();
    }

    @Override
    public void onReplaceFragment(Bundle data) {

    }

    @Override
    public void onSimulateNavItemClick(int groupPosition, int childPosition, boolean clear) {

    }

    @Override
    public void onShowDialog(int idKey, Bundle data) {

    }

    @Override
    public void onLaunchExternalLink(String url, FeatureName featureName) {

    }

    @Override
    public void setPromobar(View promobar) {

    }

    @Override
    public void setToolbar(Toolbar toolbar) {

    }
}
