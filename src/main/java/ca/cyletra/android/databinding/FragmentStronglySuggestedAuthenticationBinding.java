/*
 * Binds the strongly suggested authentication layout. inflate turns
 * R.layout.fragment_strongly_suggested_authentication into views, and bind collects seven children
 * by id plus the root itself into final public fields. bind stops at the first child it cannot
 * find and throws with that id's resource name, so a returned holder has every field set. The
 * relativeLayout field is not looked up; it is the root view cast to ConstraintLayout, the same
 * object getRoot returns.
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

public final class FragmentStronglySuggestedAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final ImageView ivCbcLogo;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has passed; rootView and relativeLayout receive the
   * same object.
   */
  private FragmentStronglySuggestedAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateAccount, @NonNull Button btnSignIn, @NonNull Guideline guidelineTitle,
      @NonNull ImageView ivCbcLogo, @NonNull ConstraintLayout relativeLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnSignIn = btnSignIn;
    this.guidelineTitle = guidelineTitle;
    this.ivCbcLogo = ivCbcLogo;
    this.relativeLayout = relativeLayout;
    this.tvDescription = tvDescription;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentStronglySuggestedAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStronglySuggestedAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attaching is requested, it is done below with addView, so
    // bind runs on the same root either way. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_strongly_suggested_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast in the middle of the lookups throws
   * ClassCastException before tvDescription and the later ids are checked.
   */
  @NonNull
  public static FragmentStronglySuggestedAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup so that a break leaves id naming the absent view; if
      // btnSignIn is missing, the message names btnSignIn, and guidelineTitle onward are never
      // looked up.
      id = R.id.btnCreateAccount;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.guidelineTitle;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.iv_cbc_logo;
      ImageView ivCbcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCbcLogo == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below rootView; id is left unchanged because this step cannot break.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups have passed here; the root is cast again for the first argument, so it
      // and relativeLayout are the same object.
      return new FragmentStronglySuggestedAuthenticationBinding((ConstraintLayout) rootView,
          btnCreateAccount, btnSignIn, guidelineTitle, ivCbcLogo, relativeLayout, tvDescription,
          tvSkip, tvTitle);
    }
    // Reached only by a break, so id is the missing view's id, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
