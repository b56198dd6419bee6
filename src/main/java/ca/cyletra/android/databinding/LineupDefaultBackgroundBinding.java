/*
 * Binds the lineup background layout: a FrameLayout root holding an ImageView and a nested
 * FrameLayout. inflate inflates the layout unattached, adds the root to the parent when asked, and
 * then calls bind. bind finds both children by id, in order, and builds the binding only when both
 * exist.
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
 * Binding for R.layout.lineup_default_background, the background behind a lineup.
 */
public final class LineupDefaultBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout olympicsBackgroundLayout;

  private LineupDefaultBackgroundBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage,
      @NonNull FrameLayout olympicsBackgroundLayout) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.olympicsBackgroundLayout = olympicsBackgroundLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupDefaultBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupDefaultBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.lineup_default_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupDefaultBackgroundBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break reports exactly the view that was missing.
    // For example, if bgImage is found but olympicsBackgroundLayout is not, the message names
    // olympicsBackgroundLayout's resource.
    int id;
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.olympicsBackgroundLayout;
      FrameLayout olympicsBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (olympicsBackgroundLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LineupDefaultBackgroundBinding((FrameLayout) rootView, bgImage,
          olympicsBackgroundLayout);
    }
    // getResourceName gives the full package:type/entry name that is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
