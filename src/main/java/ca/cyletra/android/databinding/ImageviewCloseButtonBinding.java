/*
 * Wraps the close button include for view binding: inflate loads the layout detached and may add
 * it to the parent, then bind finds the required button under the root and fails with the id's
 * name when it is absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * Binding for the close button include, holding only the FrameLayout root and its ImageView.
 */
public final class ImageviewCloseButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView settingsActivityCloseButton;

  private ImageviewCloseButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView settingsActivityCloseButton) {
    this.rootView = rootView;
    this.settingsActivityCloseButton = settingsActivityCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own FrameLayout, which bind casts; attaching
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.imageview_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewCloseButtonBinding bind(@NonNull View rootView) {
    // The labeled block exits with the close button's id when that view is missing, leading to the
    // exception below.
    int id;
    missingId: {
      id = R.id.settings_activity_close_button;
      // The lookup covers only views under the root, not the root itself, and yields null when the
      // root is not a ViewGroup.
      ImageView settingsActivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityCloseButton == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here.
      return new ImageviewCloseButtonBinding((FrameLayout) rootView, settingsActivityCloseButton);
    }
    // The message names the view by resource name, such as
    // ca.cyletra.android:id/settings_activity_close_button, rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
