/*
 * Gives typed access to the views of the fragment_onboarding_alerts layout: a loading indicator,
 * an alerts list, text views for the step, description, error and prompt, the save and skip
 * buttons, and four guidelines under a root ConstraintLayout. inflate creates the tree and passes
 * it to bind; bind can also wrap a tree inflated elsewhere. bind looks up each child by id in a
 * fixed order and stops at the first absent one, throwing with its resource name. The private
 * constructor runs only when all twelve children are found.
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

public final class FragmentOnboardingAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks that each view is present, not whether it is visible, so a view left GONE in the
   * layout still satisfies it.
   */
  @NonNull
  public final ProgressBar alertLoadingView;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final Guideline leftGuideLine;

  /**
   * Typed as AppCompatTextView, so the view under this id must be that class or a subclass. A
   * plain TextView there makes the assignment in bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final AppCompatTextView receiveAlertsTextView;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Button saveAlertsButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView stepTextView;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * Reached only from bind, after all twelve lookups have returned non-null views.
   */
  private FragmentOnboardingAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar alertLoadingView, @NonNull RecyclerView alertsRecyclerView,
      @NonNull Guideline bottomGuideLine, @NonNull TextView descriptionTextView,
      @NonNull TextView errorTextView, @NonNull Guideline leftGuideLine,
      @NonNull AppCompatTextView receiveAlertsTextView, @NonNull Guideline rightGuideLine,
      @NonNull Button saveAlertsButton, @NonNull Button skipButton, @NonNull TextView stepTextView,
      @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.alertLoadingView = alertLoadingView;
    this.alertsRecyclerView = alertsRecyclerView;
    this.bottomGuideLine = bottomGuideLine;
    this.descriptionTextView = descriptionTextView;
    this.errorTextView = errorTextView;
    this.leftGuideLine = leftGuideLine;
    this.receiveAlertsTextView = receiveAlertsTextView;
    this.rightGuideLine = rightGuideLine;
    this.saveAlertsButton = saveAlertsButton;
    this.skipButton = skipButton;
    this.stepTextView = stepTextView;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false keeps the inflater from attaching the view while still letting parent
    // shape its layout params. The check below adds it on request; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAlertsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.alert_loading_view;
      ProgressBar alertLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (alertLoadingView == null) {
        break missingId;
      }

      id = R.id.alerts_recycler_view;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      // The guideline ids are shared with the welcome layout. Because an R.id constant stands for
      // a name, not a layout, the same constant finds the matching guideline in whichever tree is
      // passed in.
      id = R.id.bottom_guide_line;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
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

      id = R.id.left_guide_line;
      Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.receive_alerts_text_view;
      // The local's type forces the cast described on the field, so this line is where a wrongly
      // typed view fails.
      AppCompatTextView receiveAlertsTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiveAlertsTextView == null) {
        break missingId;
      }

      id = R.id.right_guide_line;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.save_alerts_button;
      Button saveAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertsButton == null) {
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

      // The root is cast here, after every child lookup. A non-ConstraintLayout root therefore
      // throws ClassCastException only after all twelve children were found.
      return new FragmentOnboardingAlertsBinding((ConstraintLayout) rootView, alertLoadingView,
          alertsRecyclerView, bottomGuideLine, descriptionTextView, errorTextView, leftGuideLine,
          receiveAlertsTextView, rightGuideLine, saveAlertsButton, skipButton, stepTextView,
          topGuideLine);
    }
    // Only a break reaches this point, with id still holding the failed lookup. A missing skip
    // button, for example, gives a message ending in id/skip_button, and later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
