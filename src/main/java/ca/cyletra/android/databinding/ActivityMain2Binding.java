/*
 * Binds the views of a drawer layout to typed fields in one pass. inflate builds the view tree
 * unattached and hands its root to bind. bind looks up each required child by id in a fixed order,
 * casts the root, and constructs the binding. The first id not found stops the lookups and is
 * named in a NullPointerException.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.TooltipView;

/**
 * Binding for R.layout.activity_main2: a DrawerLayout root (also drawerLayout) and eleven required
 * descendants, all non-null once bind() returns.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Both this field and drawerLayout hold the same cast root view; getRoot returns this one.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FrameLayout miniMediaContainer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout persistentToggleTooltipOverlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TooltipView toolTip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, where every argument is a view
   * that was found.
   */
  private ActivityMain2Binding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull ImageView bgImage, @NonNull BottomNavigationView bottomNavigationView, @NonNull FragmentContainerView fragmentContainerView, @NonNull FrameLayout miniMediaContainer, @NonNull NavigationView navigationView, @NonNull FrameLayout persistentToggleTooltipOverlay, @NonNull NestedScrollView scrollView, @NonNull ImageView titleImage, @NonNull TextView titleText, @NonNull TooltipView toolTip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.bgImage = bgImage;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainerView = fragmentContainerView;
    this.miniMediaContainer = miniMediaContainer;
    this.navigationView = navigationView;
    this.persistentToggleTooltipOverlay = persistentToggleTooltipOverlay;
    this.scrollView = scrollView;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.toolTip = toolTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent LayoutParams to be built
    // into, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes resolve against its LayoutParams
    // type; false keeps the return value this layout's root.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // id is declared outside the block so that, after a break, it still holds the id that was not
    // found.
    int id;
    // This is a labeled block: each failed lookup breaks out to the error path below and skips the
    // return.
    missingId: {
      id = R.id.bgImage;
      // findChildViewById searches the root's children and their descendants, so a match at any
      // depth counts, but the root itself is never matched.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.miniMediaContainer;
      FrameLayout miniMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniMediaContainer == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.persistentToggleTooltipOverlay;
      FrameLayout persistentToggleTooltipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (persistentToggleTooltipOverlay == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolTip;
      TooltipView toolTip = ViewBindings.findChildViewById(rootView, id);
      if (toolTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself becomes the drawerLayout field; a root that is not a DrawerLayout throws
      // ClassCastException here, after all children were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The arguments follow the field order; the root is passed twice, once as rootView and once
      // as drawerLayout.
      return new ActivityMain2Binding((DrawerLayout) rootView, drawerLayout, bgImage, bottomNavigationView, fragmentContainerView, miniMediaContainer, navigationView, persistentToggleTooltipOverlay, scrollView, titleImage, titleText, toolTip, toolbar);
    }
    // getResourceName gives the id in package:type/entry form, so a missing toolbar produces a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
