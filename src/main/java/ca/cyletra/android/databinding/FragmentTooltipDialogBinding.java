/*
 * Binds the tooltip dialog layout, R.layout.fragment_tooltip_dialog, to a holder with seven child
 * views found by id and a container field that is the root ConstraintLayout itself. inflate builds
 * the view tree and hands its root to bind. bind checks the children one at a time and throws on
 * the first one that is missing, so any holder it returns has no null field. The title field is
 * typed as CustomFontTextView, so the view under that id must be of that class.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class FragmentTooltipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Guideline arrowGuideLine;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final FrameLayout gotItContainer;

  @NonNull
  public final LinearLayout onboardingContainer;

  @NonNull
  public final CustomFontTextView title;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * container.
   */
  private FragmentTooltipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull Guideline arrowGuideLine, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull TextView gotIt, @NonNull FrameLayout gotItContainer,
      @NonNull LinearLayout onboardingContainer, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowGuideLine = arrowGuideLine;
    this.container = container;
    this.description = description;
    this.gotIt = gotIt;
    this.gotItContainer = gotItContainer;
    this.onboardingContainer = onboardingContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root gets no layout parameters from a container, and the caller
   * places getRoot() itself.
   */
  @NonNull
  public static FragmentTooltipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTooltipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so a requested attach happens only through the
    // addView below; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_tooltip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root comes after the arrow and arrow_guide_line checks, so a root that is not
   * a ConstraintLayout throws ClassCastException unless one of those two is missing first.
   */
  @NonNull
  public static FragmentTooltipDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set ahead of each lookup; if arrow is missing, the block breaks with id equal to
      // R.id.arrow and every later lookup is skipped.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_guide_line;
      Guideline arrowGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (arrowGuideLine == null) {
        break missingId;
      }

      // The root is reused as container instead of being searched for, since findChildViewById
      // looks only below rootView; no id is set because this step cannot break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.got_it;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.got_it_container;
      FrameLayout gotItContainer = ViewBindings.findChildViewById(rootView, id);
      if (gotItContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_container;
      LinearLayout onboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContainer == null) {
        break missingId;
      }

      id = R.id.title;
      // Assigning to CustomFontTextView means a plain view found under R.id.title fails with
      // ClassCastException, not with the missing-view message.
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; rootView and container are the same
      // object.
      return new FragmentTooltipDialogBinding((ConstraintLayout) rootView, arrow, arrowGuideLine,
          container, description, gotIt, gotItContainer, onboardingContainer, title);
    }
    // id still holds the id that was being looked up when the break happened, so the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
