/*
 * Wraps the item_manage_my_regions_region layout, a LinearLayout root with drag, icon and title
 * children, in typed fields. Both inflate overloads create the layout and pass it to bind, which
 * is also the entry point for a view inflated elsewhere. bind looks up each child by ID and either
 * returns a full binding or throws.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemManageMyRegionsRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself, so container and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemManageMyRegionsRegionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView drag, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.drag = drag;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageMyRegionsRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageMyRegionsRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent, and
    // attaching is done here instead; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_manage_my_regions_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageMyRegionsRegionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched, so
    // the code after the block knows which view was absent.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemManageMyRegionsRegionBinding((LinearLayout) rootView, container, drag, icon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
