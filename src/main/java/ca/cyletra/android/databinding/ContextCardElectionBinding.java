/*
 * Binds the context_card_election layout, a CardView that holds an image, two text actions, a
 * subtitle and a guideline. inflate builds the tree and passes it to bind, which looks up each
 * required child in a fixed order and records the id it is trying. On the first miss it leaves the
 * labeled block and throws with that id's resource name. A binding is returned only when all five
 * lookups succeed.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ContextCardElectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView canadaVotes2019;

  /**
   * The root CardView itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final TextView goTo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subtitle;

  private ContextCardElectionBinding(@NonNull CardView rootView,
      @NonNull ImageView canadaVotes2019, @NonNull CardView container, @NonNull TextView dismiss,
      @NonNull TextView goTo, @NonNull Guideline guideline, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.canadaVotes2019 = canadaVotes2019;
    this.container = container;
    this.dismiss = dismiss;
    this.goTo = goTo;
    this.guideline = guideline;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextCardElectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextCardElectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.context_card_election, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextCardElectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if canada_votes_2019 is found but dismiss is not, the message ends with id/dismiss.
    missingId: {
      id = R.id.canada_votes_2019;
      ImageView canadaVotes2019 = ViewBindings.findChildViewById(rootView, id);
      if (canadaVotes2019 == null) {
        break missingId;
      }

      // Because the root is cast only after the first lookup, a non-CardView root raises
      // ClassCastException only once canada_votes_2019 has been found.
      CardView container = (CardView) rootView;

      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.go_to;
      TextView goTo = ViewBindings.findChildViewById(rootView, id);
      if (goTo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ContextCardElectionBinding((CardView) rootView, canadaVotes2019, container,
          dismiss, goTo, guideline, subtitle);
    }
    // Reached only through break missingId, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
