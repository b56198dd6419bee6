/*
 * Wraps the inflated network error retry layout for view binding: both inflate overloads end in
 * bind, which checks the view for null and casts it as the root.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

/**
 * Binding for R.layout.simple_network_error_retry. It exposes only the LinearLayout root and no child
 * views.
 */
public final class SimpleNetworkErrorRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SimpleNetworkErrorRetryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleNetworkErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleNetworkErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the LinearLayout itself, not the parent; attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.simple_network_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleNetworkErrorRetryBinding bind(@NonNull View rootView) {
    // The annotation does not reject null at run time, hence this check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, otherwise ClassCastException.
    return new SimpleNetworkErrorRetryBinding((LinearLayout) rootView);
  }
}
