package ca.cyletra.android.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.cyletra.analytics.FeatureName;

/**
 * Base of the section screens' fragments; their host activity implements the callbacks below.
 */
public class BaseFragment extends Fragment {

    /**
     * Navigation asked for by a fragment and carried out by its host.
     */
    public interface OnNavItemSelectedListener {
        void onReplaceFragment(Bundle data);

        void onSimulateNavItemClick(int groupPosition, int childPosition, boolean clear);

        void onShowDialog(int idKey, Bundle data);

        void onLaunchExternalLink(String url, FeatureName featureName);
    }

    /**
     * Lets a fragment put its own toolbar and promo bar in the host.
     */
    public interface OnToolbarListener {
        void setToolbar(Toolbar toolbar);

        void setPromobar(View promobar);
    }

    /**
     * Lets the host refresh the fragment's pull-to-refresh layout.
     */
    public interface SwipeRefreshCallbacks {
        void registerSwipeRefresh(SwipeRefreshLayout swipeRefresh);

        void deRegisterSwipeRefresh(SwipeRefreshLayout swipeRefresh);
    }
}
