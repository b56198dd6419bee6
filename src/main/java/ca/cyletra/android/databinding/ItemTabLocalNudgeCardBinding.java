/*
 * Binds the item_tab_local_nudge_card layout, whose root is a CardView, to typed fields for the
 * branding image and text, the localBranding row and the title. inflate creates the layout,
 * optionally adds it to a parent, then delegates to bind. bind finds each child by ID, throws if
 * one is absent, and builds the binding. card and the private root field hold the same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemTabLocalNudgeCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandingImage;

  @NonNull
  public final TextView brandingText;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout localBranding;

  @NonNull
  public final TextView title;

  private ItemTabLocalNudgeCardBinding(@NonNull CardView rootView,
      @NonNull ImageView brandingImage, @NonNull TextView brandingText, @NonNull CardView card,
      @NonNull LinearLayout localBranding, @NonNull TextView title) {
    this.rootView = rootView;
    this.brandingImage = brandingImage;
    this.brandingText = brandingText;
    this.card = card;
    this.localBranding = localBranding;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLocalNudgeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLocalNudgeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, which bind needs; parent is still
    // passed so the inflater can give the root layout parameters from it.
    View root = inflater.inflate(R.layout.item_tab_local_nudge_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLocalNudgeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brandingImage;
      ImageView brandingImage = ViewBindings.findChildViewById(rootView, id);
      if (brandingImage == null) {
        break missingId;
      }

      id = R.id.brandingText;
      TextView brandingText = ViewBindings.findChildViewById(rootView, id);
      if (brandingText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a CardView but lacks brandingImage or
      // brandingText gets the missing-ID exception rather than a ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.localBranding;
      LinearLayout localBranding = ViewBindings.findChildViewById(rootView, id);
      if (localBranding == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTabLocalNudgeCardBinding((CardView) rootView, brandingImage, brandingText, card,
          localBranding, title);
    }
    // getResourceName returns the package:type/entry form, so a missing title produces a message
    // ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
