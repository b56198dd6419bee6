/*
 * Gives typed access to the views of the fragment_onboard_welcome layout: four guidelines, two
 * images, three text views and a button, under a root ConstraintLayout. inflate creates the tree
 * and hands it to bind, which can also wrap a tree inflated elsewhere. bind looks the children up
 * one by one and builds the object only when every lookup succeeds. The first absent id stops the
 * search and is reported in a NullPointerException.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentOnboardWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other views, yet bind still treats them as required, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final ImageView ivCbcLogo;

  @NonNull
  public final ImageView ivcanadaMap;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final Button letsGoButton;

  /**
   * Not a looked-up child but the root ConstraintLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeQuestion;

  @NonNull
  public final TextView tvWelcomeSubheader;

  private FragmentOnboardWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideLine, @NonNull ImageView ivCbcLogo,
      @NonNull ImageView ivcanadaMap, @NonNull Guideline leftGuideLine,
      @NonNull Button letsGoButton, @NonNull ConstraintLayout relativeLayout,
      @NonNull Guideline rightGuideLine, @NonNull Guideline topGuideLine,
      @NonNull TextView tvWelcome, @NonNull TextView tvWelcomeQuestion,
      @NonNull TextView tvWelcomeSubheader) {
    this.rootView = rootView;
    this.bottomGuideLine = bottomGuideLine;
    this.ivCbcLogo = ivCbcLogo;
    this.ivcanadaMap = ivcanadaMap;
    this.leftGuideLine = leftGuideLine;
    this.letsGoButton = letsGoButton;
    this.relativeLayout = relativeLayout;
    this.rightGuideLine = rightGuideLine;
    this.topGuideLine = topGuideLine;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeQuestion = tvWelcomeQuestion;
    this.tvWelcomeSubheader = tvWelcomeSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; the view is added
    // below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboard_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardWelcomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_guide_line;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.iv_cbc_logo;
      ImageView ivCbcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCbcLogo == null) {
        break missingId;
      }

      id = R.id.ivcanada_map;
      ImageView ivcanadaMap = ViewBindings.findChildViewById(rootView, id);
      if (ivcanadaMap == null) {
        break missingId;
      }

      id = R.id.left_guide_line;
      Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.lets_go_button;
      Button letsGoButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGoButton == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast here directly. A root
      // of another type throws ClassCastException at this point, after the first five lookups have
      // passed.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.right_guide_line;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tvWelcomeQuestion;
      TextView tvWelcomeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeQuestion == null) {
        break missingId;
      }

      id = R.id.tvWelcomeSubheader;
      TextView tvWelcomeSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeSubheader == null) {
        break missingId;
      }

      // The first argument is the same root as relativeLayout, cast a second time.
      return new FragmentOnboardWelcomeBinding((ConstraintLayout) rootView, bottomGuideLine,
          ivCbcLogo, ivcanadaMap, leftGuideLine, letsGoButton, relativeLayout, rightGuideLine,
          topGuideLine, tvWelcome, tvWelcomeQuestion, tvWelcomeSubheader);
    }
    // Only a break reaches this point, so id names the view that was absent. For example, a
    // missing tvWelcomeQuestion gives a message ending in id/tvWelcomeQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
