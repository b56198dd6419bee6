/*
 * Binds the live radio item layout, R.layout.item_live_radio, whose root is a CardView. inflate
 * builds the tree and passes its root to bind, which finds seven descendants by id, stops at the
 * first one missing, and throws with its resource name. The liveRadio field is the root itself
 * taken by cast, while thumbNail is a different CardView found below it, so a returned holder has
 * two distinct CardView fields besides the root reference.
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

public final class ItemLiveRadioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView liveAnimation;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final CardView liveRadio;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final LinearLayout playBtnLl;

  @NonNull
  public final TextView playPauseTv;

  @NonNull
  public final CardView thumbNail;

  /**
   * Private and called only from bind; rootView and liveRadio receive the same object.
   */
  private ItemLiveRadioBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull ImageView liveAnimation, @NonNull LinearLayout liveLayout,
      @NonNull CardView liveRadio, @NonNull TextView liveText, @NonNull LinearLayout playBtnLl,
      @NonNull TextView playPauseTv, @NonNull CardView thumbNail) {
    this.rootView = rootView;
    this.description = description;
    this.liveAnimation = liveAnimation;
    this.liveLayout = liveLayout;
    this.liveRadio = liveRadio;
    this.liveText = liveText;
    this.playBtnLl = playBtnLl;
    this.playPauseTv = playPauseTv;
    this.thumbNail = thumbNail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ItemLiveRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; it happens only by addView when attachToParent is
    // true, which requires a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a CardView throws ClassCastException at the cast after the liveLayout
   * lookup, before liveText and the later ids are checked.
   */
  @NonNull
  public static ItemLiveRadioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup; if description is missing, the block breaks with id equal to
      // R.id.description and no other lookup runs.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.liveAnimation;
      ImageView liveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimation == null) {
        break missingId;
      }

      id = R.id.liveLayout;
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      // The root is reused as liveRadio rather than searched for, because findChildViewById looks
      // only below rootView; this step cannot break, so id is not updated.
      CardView liveRadio = (CardView) rootView;

      id = R.id.liveText;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.playBtnLl;
      LinearLayout playBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (playBtnLl == null) {
        break missingId;
      }

      id = R.id.playPauseTv;
      TextView playPauseTv = ViewBindings.findChildViewById(rootView, id);
      if (playPauseTv == null) {
        break missingId;
      }

      id = R.id.thumbNail;
      // thumbNail must be a CardView under the root; a view of another class under this id throws
      // ClassCastException here instead of reaching the missing-view path.
      CardView thumbNail = ViewBindings.findChildViewById(rootView, id);
      if (thumbNail == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view.
      return new ItemLiveRadioBinding((CardView) rootView, description, liveAnimation, liveLayout,
          liveRadio, liveText, playBtnLl, playPauseTv, thumbNail);
    }
    // id holds the id whose lookup failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
