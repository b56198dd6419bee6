/*
 * Gives typed access to the views of the fragment_manage_my_regions layout, so callers need no id
 * lookups of their own. Either inflate builds the view tree and passes it to bind, or a caller
 * hands an existing tree straight to bind. bind finds each required child by id and builds the
 * holder only once all are found. Otherwise it throws, naming the first absent id. All fields are
 * final and set once in the private constructor.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentManageMyRegionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View fakeElevation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding for the included error-and-retry layout rather than the bare view, so
   * that layout's own children are reached through this object.
   */
  @NonNull
  public final SimpleNetworkErrorRetryBinding simpleNetworkErrorRetryLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titlesContainer;

  private FragmentManageMyRegionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull View fakeElevation, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull SimpleNetworkErrorRetryBinding simpleNetworkErrorRetryLayout,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull LinearLayout titlesContainer) {
    this.rootView = rootView;
    this.close = close;
    this.fakeElevation = fakeElevation;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.simpleNetworkErrorRetryLayout = simpleNetworkErrorRetryLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.titlesContainer = titlesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageMyRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageMyRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but always false, so it builds layout params from parent without
    // adding the view. Adding is done below, only on request. When attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_manage_my_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageMyRegionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fakeElevation;
      View fakeElevation = ViewBindings.findChildViewById(rootView, id);
      if (fakeElevation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_network_error_retry_layout;
      View simpleNetworkErrorRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleNetworkErrorRetryLayout == null) {
        break missingId;
      }
      // Runs only after the include root has been found, so an absent include is reported under
      // its own id before the nested bind runs.
      SimpleNetworkErrorRetryBinding binding_simpleNetworkErrorRetryLayout = SimpleNetworkErrorRetryBinding.bind(simpleNetworkErrorRetryLayout);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      LinearLayout titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }

      return new FragmentManageMyRegionsBinding((ConstraintLayout) rootView, close, fakeElevation,
          progressBar, recyclerView, binding_simpleNetworkErrorRetryLayout, subtitle, title,
          titlesContainer);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a package:type/entry string; for example, if the title view is absent, the
    // message ends in id/title. Only the first absent view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
