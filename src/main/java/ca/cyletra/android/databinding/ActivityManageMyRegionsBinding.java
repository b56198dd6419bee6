/*
 * Wraps the activity_manage_my_regions layout, whose root is a FragmentContainerView, in a typed
 * holder. The inflate overloads build the view tree and pass it to bind, which rejects a null
 * root, casts it and stores it. No children are looked up, so the root and the container field are
 * the same view.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class ActivityManageMyRegionsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Holds the same object as rootView, so anything done through either reference acts on one view.
   */
  @NonNull
  public final FragmentContainerView container;

  private ActivityManageMyRegionsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageMyRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageMyRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters. Attaching
    // happens in the next step, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_manage_my_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageMyRegionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ActivityManageMyRegionsBinding((FragmentContainerView) rootView, container);
  }
}
