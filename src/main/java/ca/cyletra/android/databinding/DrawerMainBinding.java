/*
 * Binds the drawer_main layout, a LinearLayout root with six LinearLayout entries whose ids are
 * gem, listen, manageMyAlertsContainer, manageMyRegionsContainer, rci and settingsContainer.
 * inflate builds the tree and calls bind, which finds each entry under the root in that order. It
 * stops at the first missing entry and throws with that entry's resource name. Callers get either
 * a binding with all six fields set or an exception, never a partial binding.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gem;

  @NonNull
  public final LinearLayout listen;

  @NonNull
  public final LinearLayout manageMyAlertsContainer;

  @NonNull
  public final LinearLayout manageMyRegionsContainer;

  @NonNull
  public final LinearLayout rci;

  @NonNull
  public final LinearLayout settingsContainer;

  private DrawerMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gem,
      @NonNull LinearLayout listen, @NonNull LinearLayout manageMyAlertsContainer,
      @NonNull LinearLayout manageMyRegionsContainer, @NonNull LinearLayout rci,
      @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.gem = gem;
    this.listen = listen;
    this.manageMyAlertsContainer = manageMyAlertsContainer;
    this.manageMyRegionsContainer = manageMyRegionsContainer;
    this.rci = rci;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout parameters, and passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so the code after the block can report which view was
    // absent. For example, if gem and listen are present but manageMyAlertsContainer is missing,
    // id equals R.id.manageMyAlertsContainer at the break.
    missingId: {
      id = R.id.gem;
      LinearLayout gem = ViewBindings.findChildViewById(rootView, id);
      if (gem == null) {
        break missingId;
      }

      id = R.id.listen;
      LinearLayout listen = ViewBindings.findChildViewById(rootView, id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.manageMyAlertsContainer;
      LinearLayout manageMyAlertsContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageMyAlertsContainer == null) {
        break missingId;
      }

      id = R.id.manageMyRegionsContainer;
      LinearLayout manageMyRegionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageMyRegionsContainer == null) {
        break missingId;
      }

      id = R.id.rci;
      LinearLayout rci = ViewBindings.findChildViewById(rootView, id);
      if (rci == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new DrawerMainBinding((LinearLayout) rootView, gem, listen, manageMyAlertsContainer,
          manageMyRegionsContainer, rci, settingsContainer);
    }
    // Only a failed lookup reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
