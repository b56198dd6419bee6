/*
 * Gives typed access to every view of the fragment_onboard_info layout, a root LinearLayout
 * holding a button row, a FrameLayout container and five feature rows, each with an image, a name
 * text and a description text. inflate creates the tree and delegates to bind; bind can also wrap
 * a tree inflated elsewhere. bind checks the children one id at a time in a fixed order and stops
 * at the first absent one, throwing with that id's resource name. Only a complete set reaches the
 * private constructor, so every public field is non-null for the life of the object.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentOnboardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final ImageView ivFeatureLocal;

  @NonNull
  public final ImageView ivFeatureSave;

  @NonNull
  public final ImageView ivFeatureSearch;

  @NonNull
  public final ImageView ivFeatureTheme;

  @NonNull
  public final ImageView ivFeatureTopstories;

  /**
   * This is the root view itself, not a separately found child, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalDescription;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveDescription;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchDescription;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvThemeDescription;

  @NonNull
  public final TextView tvTopStories;

  @NonNull
  public final TextView tvTopStoriesDescription;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null and is
   * stored without further checks.
   */
  private FragmentOnboardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull Button getStartedButton, @NonNull ImageView ivFeatureLocal,
      @NonNull ImageView ivFeatureSave, @NonNull ImageView ivFeatureSearch,
      @NonNull ImageView ivFeatureTheme, @NonNull ImageView ivFeatureTopstories,
      @NonNull LinearLayout relativeLayout, @NonNull TextView tvLocal,
      @NonNull TextView tvLocalDescription, @NonNull TextView tvSave,
      @NonNull TextView tvSaveDescription, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchDescription, @NonNull TextView tvTheme,
      @NonNull TextView tvThemeDescription, @NonNull TextView tvTopStories,
      @NonNull TextView tvTopStoriesDescription) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.fragmentContainer = fragmentContainer;
    this.getStartedButton = getStartedButton;
    this.ivFeatureLocal = ivFeatureLocal;
    this.ivFeatureSave = ivFeatureSave;
    this.ivFeatureSearch = ivFeatureSearch;
    this.ivFeatureTheme = ivFeatureTheme;
    this.ivFeatureTopstories = ivFeatureTopstories;
    this.relativeLayout = relativeLayout;
    this.tvLocal = tvLocal;
    this.tvLocalDescription = tvLocalDescription;
    this.tvSave = tvSave;
    this.tvSaveDescription = tvSaveDescription;
    this.tvSearch = tvSearch;
    this.tvSearchDescription = tvSearchDescription;
    this.tvTheme = tvTheme;
    this.tvThemeDescription = tvThemeDescription;
    this.tvTopStories = tvTopStories;
    this.tvTopStoriesDescription = tvTopStoriesDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as relativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentOnboardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while leaving
    // the adding to the check below. If attachToParent is true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_onboard_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first absent id. If both buttonLayout and tv_Save were missing, the
      // exception names only buttonLayout.
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Each lookup's result is assigned to a typed local, so a view under this id that is not a
      // Button fails here with ClassCastException rather than the missing-view error.
      id = R.id.get_started_button;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.iv_feature_local;
      ImageView ivFeatureLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureLocal == null) {
        break missingId;
      }

      id = R.id.iv_feature_save;
      ImageView ivFeatureSave = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureSave == null) {
        break missingId;
      }

      id = R.id.iv_feature_search;
      ImageView ivFeatureSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureSearch == null) {
        break missingId;
      }

      id = R.id.iv_feature_theme;
      ImageView ivFeatureTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureTheme == null) {
        break missingId;
      }

      id = R.id.iv_feature_topstories;
      ImageView ivFeatureTopstories = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureTopstories == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, because findChildViewById searches
      // the root's children and never matches the root itself. A root that is not a LinearLayout
      // fails here with ClassCastException before the text views are checked.
      LinearLayout relativeLayout = (LinearLayout) rootView;

      // Each of the five features has two text views, the plain id and its _Description id, and
      // every one of the ten is required.
      id = R.id.tv_Local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_Local_Description;
      TextView tvLocalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalDescription == null) {
        break missingId;
      }

      id = R.id.tv_Save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_Save_Description;
      TextView tvSaveDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDescription == null) {
        break missingId;
      }

      id = R.id.tv_Search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_Search_Description;
      TextView tvSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDescription == null) {
        break missingId;
      }

      id = R.id.tv_Theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_Theme_Description;
      TextView tvThemeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeDescription == null) {
        break missingId;
      }

      id = R.id.tv_TopStories;
      TextView tvTopStories = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStories == null) {
        break missingId;
      }

      id = R.id.tv_TopStories_Description;
      TextView tvTopStoriesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStoriesDescription == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object as relativeLayout,
      // so the binding stores it twice.
      return new FragmentOnboardInfoBinding((LinearLayout) rootView, buttonLayout,
          fragmentContainer, getStartedButton, ivFeatureLocal, ivFeatureSave, ivFeatureSearch,
          ivFeatureTheme, ivFeatureTopstories, relativeLayout, tvLocal, tvLocalDescription, tvSave,
          tvSaveDescription, tvSearch, tvSearchDescription, tvTheme, tvThemeDescription,
          tvTopStories, tvTopStoriesDescription);
    }
    // Reached only through a break, with id still set to the lookup that failed. The message
    // carries its full resource name, for example one ending in id/tv_Save_Description when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
