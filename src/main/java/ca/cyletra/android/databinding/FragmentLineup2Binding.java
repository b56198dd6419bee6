/*
 * Binds a lineup screen's list, pull-to-refresh container, connectivity view, error container and
 * included default background to typed fields. inflate builds the tree unattached, optionally adds
 * it to the parent, and passes the root to bind. bind finds each child by id and wraps the
 * background in LineupDefaultBackgroundBinding. It then either constructs the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.network.NetworkConnectivityView;

/**
 * Binding for R.layout.fragment_lineup2. The included background is bound through its own
 * binding, found by the include's id.
 */
public final class FragmentLineup2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineupDefaultBackgroundBinding defaultBackgroundLayout;

  @NonNull
  public final FrameLayout errorScreenContainer;

  @NonNull
  public final NetworkConnectivityView networkConnectivityView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentLineup2Binding(@NonNull FrameLayout rootView,
      @NonNull LineupDefaultBackgroundBinding defaultBackgroundLayout,
      @NonNull FrameLayout errorScreenContainer,
      @NonNull NetworkConnectivityView networkConnectivityView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.defaultBackgroundLayout = defaultBackgroundLayout;
    this.errorScreenContainer = errorScreenContainer;
    this.networkConnectivityView = networkConnectivityView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lineup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineup2Binding bind(@NonNull View rootView) {
    // id carries the last id tried out of the labeled block, and the throw below uses it to name
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.defaultBackgroundLayout;
      // This is found as a plain View because an include's id is applied to the included layout's
      // root; its type is checked only by the nested bind.
      View defaultBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultBackgroundLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so any exception it raises comes
      // before a missing errorScreenContainer or any later id is reported.
      LineupDefaultBackgroundBinding binding_defaultBackgroundLayout =
          LineupDefaultBackgroundBinding.bind(defaultBackgroundLayout);

      id = R.id.errorScreenContainer;
      FrameLayout errorScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorScreenContainer == null) {
        break missingId;
      }

      id = R.id.networkConnectivityView;
      NetworkConnectivityView networkConnectivityView = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectivityView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after every lookup succeeded; a root
      // of another type throws ClassCastException.
      return new FragmentLineup2Binding((FrameLayout) rootView, binding_defaultBackgroundLayout,
          errorScreenContainer, networkConnectivityView, recyclerView, swipeRefreshLayout);
    }
    // For example, if recyclerView is absent, id still holds R.id.recyclerView and the message
    // ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
