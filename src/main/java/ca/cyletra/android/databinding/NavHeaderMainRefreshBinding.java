/*
 * Binds the nav_header_main_refresh layout, a RelativeLayout root with one title TextView, to
 * typed fields. inflate produces the view and passes it to bind, which finds tvTitle_nav by ID and
 * wraps it. viewContainer and the private root are the same RelativeLayout.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class NavHeaderMainRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleNav;

  /**
   * Taken from the root cast in bind rather than an ID lookup, so it cannot be missing; getRoot()
   * returns the same object.
   */
  @NonNull
  public final RelativeLayout viewContainer;

  private NavHeaderMainRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleNav, @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.tvTitleNav = tvTitleNav;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required; if it is absent, id still holds R.id.tvTitle_nav and the
      // exception below names it.
      id = R.id.tvTitle_nav;
      TextView tvTitleNav = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNav == null) {
        break missingId;
      }

      RelativeLayout viewContainer = (RelativeLayout) rootView;

      return new NavHeaderMainRefreshBinding((RelativeLayout) rootView, tvTitleNav, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
