/*
 * Wraps the onboarding regions layout in a holder whose public fields give typed access to eleven
 * child views, and whose getRoot returns the ConstraintLayout at the top of the tree. Both inflate
 * methods turn R.layout.fragment_onboarding_regions into a view tree and pass its root to bind.
 * bind looks up every child by id in a fixed order and constructs the holder only when all of them
 * are found. A holder built this way never has a null field; a missing child ends bind with an
 * exception naming the first absent id instead.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentOnboardingRegionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private so it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar alertLoadingView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final AppCompatTextView getLocalNewsTextView;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final RecyclerView regionRecyclerView;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Button saveRegionsButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView stepTextView;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * Private, so instances come only from bind, which passes views it has already found; the
   * constructor itself checks nothing.
   */
  private FragmentOnboardingRegionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar alertLoadingView, @NonNull TextView descriptionTextView,
      @NonNull TextView errorTextView, @NonNull AppCompatTextView getLocalNewsTextView,
      @NonNull Guideline leftGuideLine, @NonNull RecyclerView regionRecyclerView,
      @NonNull Guideline rightGuideLine, @NonNull Button saveRegionsButton,
      @NonNull Button skipButton, @NonNull TextView stepTextView, @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.alertLoadingView = alertLoadingView;
    this.descriptionTextView = descriptionTextView;
    this.errorTextView = errorTextView;
    this.getLocalNewsTextView = getLocalNewsTextView;
    this.leftGuideLine = leftGuideLine;
    this.regionRecyclerView = regionRecyclerView;
    this.rightGuideLine = rightGuideLine;
    this.saveRegionsButton = saveRegionsButton;
    this.skipButton = skipButton;
    this.stepTextView = stepTextView;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are not turned into layout
   * parameters, and nothing is attached; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentOnboardingRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives parent so the root's layout
    // parameters are built for that parent; attaching is done separately below, and bind runs
    // either way.
    View root = inflater.inflate(R.layout.fragment_onboarding_regions, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since the final step casts it; a root of another class
   * throws ClassCastException after all eleven lookups succeed.
   */
  @NonNull
  public static FragmentOnboardingRegionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves it naming the view just missed;
      // if alert_loading_view is found but description_text_view is not, the block exits with id
      // equal to R.id.description_text_view and the nine later lookups never run.
      id = R.id.alert_loading_view;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant carries the id.
      ProgressBar alertLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (alertLoadingView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.get_local_news_text_view;
      // The result is assigned to the declared class, so a view that exists under this id but is
      // of another class fails with ClassCastException rather than through the missing-id path.
      AppCompatTextView getLocalNewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (getLocalNewsTextView == null) {
        break missingId;
      }

      id = R.id.left_guide_line;
      Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.region_recycler_view;
      RecyclerView regionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (regionRecyclerView == null) {
        break missingId;
      }

      id = R.id.right_guide_line;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.save_regions_button;
      Button saveRegionsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveRegionsButton == null) {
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

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every argument is non-null.
      return new FragmentOnboardingRegionsBinding((ConstraintLayout) rootView, alertLoadingView,
          descriptionTextView, errorTextView, getLocalNewsTextView, leftGuideLine,
          regionRecyclerView, rightGuideLine, saveRegionsButton, skipButton, stepTextView,
          topGuideLine);
    }
    // Reached only through a break, so id holds the id of the absent view; getResourceName turns
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
