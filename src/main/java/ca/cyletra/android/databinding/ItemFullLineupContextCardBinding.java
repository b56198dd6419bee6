/*
 * Holds typed references to the views of the full lineup context card item, whose root is a
 * CardView. inflate builds R.layout.item_full_lineup_context_card and passes the root to bind.
 * bind finds ten descendants by id in a fixed order, reuses the root as the cardview field, and
 * builds the holder only when every lookup succeeds. A missing descendant ends bind with an
 * exception naming its resource id, so callers never get a partly filled holder. cardContainer is
 * a separate ConstraintLayout found below the root, not the root itself.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemFullLineupContextCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CustomFontTextView body;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CustomFontTextView headerText;

  @NonNull
  public final TextView primaryBtn;

  @NonNull
  public final LinearLayout primaryBtnContainer;

  @NonNull
  public final ImageView primaryChevron;

  /**
   * Private, reached only from bind; rootView and cardview receive the same CardView.
   */
  private ItemFullLineupContextCardBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull CustomFontTextView body,
      @NonNull FrameLayout btnContainer, @NonNull ConstraintLayout cardContainer,
      @NonNull CardView cardview, @NonNull TextView dismissBtn, @NonNull ImageView headerImage,
      @NonNull CustomFontTextView headerText, @NonNull TextView primaryBtn,
      @NonNull LinearLayout primaryBtnContainer, @NonNull ImageView primaryChevron) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.body = body;
    this.btnContainer = btnContainer;
    this.cardContainer = cardContainer;
    this.cardview = cardview;
    this.dismissBtn = dismissBtn;
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.primaryBtn = primaryBtn;
    this.primaryBtnContainer = primaryBtnContainer;
    this.primaryChevron = primaryChevron;
  }

  /**
   * Returns the CardView root, the same object as the cardview field.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout
   * parameters and nothing is attached.
   */
  @NonNull
  public static ItemFullLineupContextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullLineupContextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout parameters but never attaches; attaching happens
    // only through addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_full_lineup_context_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView: it is cast after the cardContainer lookup and again when the
   * holder is built, and a root of another class throws ClassCastException.
   */
  @NonNull
  public static ItemFullLineupContextCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves id naming the absent view; if
      // backgroundImage and body are found but btnContainer is not, the message names btnContainer
      // and the remaining lookups never run.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.body;
      // body and headerText are typed as CustomFontTextView, so a view of another class under
      // those ids fails with ClassCastException at the assignment.
      CustomFontTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      // This lookup finds a ConstraintLayout below the root; it is distinct from the CardView
      // taken as cardview just after.
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // rootView; id is left as it is since this step cannot break.
      CardView cardview = (CardView) rootView;

      id = R.id.dismissBtn;
      TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomFontTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.primaryBtn;
      TextView primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.primaryBtnContainer;
      LinearLayout primaryBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtnContainer == null) {
        break missingId;
      }

      id = R.id.primaryChevron;
      ImageView primaryChevron = ViewBindings.findChildViewById(rootView, id);
      if (primaryChevron == null) {
        break missingId;
      }

      // All ten lookups have succeeded here, so no argument is null.
      return new ItemFullLineupContextCardBinding((CardView) rootView, backgroundImage, body,
          btnContainer, cardContainer, cardview, dismissBtn, headerImage, headerText, primaryBtn,
          primaryBtnContainer, primaryChevron);
    }
    // Only a break reaches this line, so id is the missing view's id, and getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
