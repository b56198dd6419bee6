/*
 * Wraps the activity_overlay_refresh layout, a LinearLayout root that holds a FrameLayout with id
 * fragment_container. inflate builds the tree and calls bind, which casts the root and searches
 * beneath it for the container. It throws if the container is absent, so a returned binding always
 * has both views.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ActivityOverlayRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, exposed under this name.
   */
  @NonNull
  public final LinearLayout activitySettingsRefresh;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityOverlayRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySettingsRefresh, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.activitySettingsRefresh = activitySettingsRefresh;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverlayRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverlayRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_overlay_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverlayRefreshBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before any lookup.
    LinearLayout activitySettingsRefresh = (LinearLayout) rootView;

    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
    if (fragmentContainer == null) {
      // getResourceName turns the numeric id into its full package:id/name form, so the message
      // names the view, for example one ending in id/fragment_container.
      String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityOverlayRefreshBinding((LinearLayout) rootView, activitySettingsRefresh,
        fragmentContainer);
  }
}
