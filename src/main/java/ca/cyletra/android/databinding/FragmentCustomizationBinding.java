/*
 * Binds the fragment_customization layout, a ConstraintLayout holding four Guidelines and two
 * switch rows, each row with a title, a description and a containing LinearLayout. It also holds
 * an image, a title, a step label and two buttons. inflate builds the tree and calls bind, which
 * resolves all seventeen children in a fixed order and stores each id before its lookup. The first
 * missing child ends the search and is reported by resource name, so a binding is returned only
 * with every field set.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views too, so they are looked up and required like any other child even though
   * they only serve as layout anchors.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final TextView compactDescription;

  /**
   * The compact row and the dark theme row have the same shape, a LinearLayout with a title, a
   * description and a SwitchCompat. Each of their views is a separate, independent lookup.
   */
  @NonNull
  public final LinearLayout compactLayout;

  @NonNull
  public final SwitchCompat compactSwitch;

  @NonNull
  public final TextView compactTitle;

  @NonNull
  public final ImageView customizeImageView;

  @NonNull
  public final TextView darkModeDescription;

  @NonNull
  public final SwitchCompat darkModeSwitch;

  @NonNull
  public final TextView darkModeTitle;

  @NonNull
  public final LinearLayout darkThemeLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView stepTextView;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * Parameters come in the same alphabetical order as the fields and as bind finds them. Adding a
   * view means updating the field, this constructor and the call in bind together.
   */
  private FragmentCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideLine, @NonNull TextView compactDescription,
      @NonNull LinearLayout compactLayout, @NonNull SwitchCompat compactSwitch,
      @NonNull TextView compactTitle, @NonNull ImageView customizeImageView,
      @NonNull TextView darkModeDescription, @NonNull SwitchCompat darkModeSwitch,
      @NonNull TextView darkModeTitle, @NonNull LinearLayout darkThemeLayout,
      @NonNull Button doneButton, @NonNull Guideline leftGuideLine,
      @NonNull Guideline rightGuideLine, @NonNull Button skipButton, @NonNull TextView stepTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.bottomGuideLine = bottomGuideLine;
    this.compactDescription = compactDescription;
    this.compactLayout = compactLayout;
    this.compactSwitch = compactSwitch;
    this.compactTitle = compactTitle;
    this.customizeImageView = customizeImageView;
    this.darkModeDescription = darkModeDescription;
    this.darkModeSwitch = darkModeSwitch;
    this.darkModeTitle = darkModeTitle;
    this.darkThemeLayout = darkThemeLayout;
    this.doneButton = doneButton;
    this.leftGuideLine = leftGuideLine;
    this.rightGuideLine = rightGuideLine;
    this.skipButton = skipButton;
    this.stepTextView = stepTextView;
    this.titleTextView = titleTextView;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies layout parameters only. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each findChildViewById result is assigned to a typed local, so a view of the wrong class
    // throws ClassCastException at that assignment. An absent view yields null and breaks out with
    // id still set to the id just tried. For example, if every view through dark_theme_layout
    // exists but done_button does not, the message names done_button.
    missingId: {
      id = R.id.bottom_guide_line;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.compact_description;
      TextView compactDescription = ViewBindings.findChildViewById(rootView, id);
      if (compactDescription == null) {
        break missingId;
      }

      id = R.id.compact_layout;
      LinearLayout compactLayout = ViewBindings.findChildViewById(rootView, id);
      if (compactLayout == null) {
        break missingId;
      }

      id = R.id.compact_switch;
      SwitchCompat compactSwitch = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitch == null) {
        break missingId;
      }

      id = R.id.compact_title;
      TextView compactTitle = ViewBindings.findChildViewById(rootView, id);
      if (compactTitle == null) {
        break missingId;
      }

      id = R.id.customize_image_view;
      ImageView customizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (customizeImageView == null) {
        break missingId;
      }

      id = R.id.dark_mode_description;
      TextView darkModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (darkModeDescription == null) {
        break missingId;
      }

      id = R.id.dark_mode_switch;
      SwitchCompat darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.dark_mode_title;
      TextView darkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkModeTitle == null) {
        break missingId;
      }

      id = R.id.dark_theme_layout;
      LinearLayout darkThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeLayout == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.left_guide_line;
      Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.right_guide_line;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.step_text_view;
      TextView stepTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      // Reaching this line means all seventeen lookups succeeded, and the cast of the root to
      // ConstraintLayout is the last check that can fail.
      return new FragmentCustomizationBinding((ConstraintLayout) rootView, bottomGuideLine,
          compactDescription, compactLayout, compactSwitch, compactTitle, customizeImageView,
          darkModeDescription, darkModeSwitch, darkModeTitle, darkThemeLayout, doneButton,
          leftGuideLine, rightGuideLine, skipButton, stepTextView, titleTextView, topGuideLine);
    }
    // Reached only by a break. getResourceName turns the stored numeric id into its readable
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
