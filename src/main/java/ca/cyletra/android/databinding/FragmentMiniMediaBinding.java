/*
 * Binds the views of a mini media player layout to typed fields. These are the player and its
 * control view, the play, pause and replay images, a progress bar, an image, a title and
 * description, an ad container and a guideline. inflate builds the tree without attaching it, adds
 * it to the parent when asked, and passes the root to bind. bind looks up all thirteen children in
 * alphabetical order of field name. Only if every one is found does it cast the root to
 * SwipeInterceptingConstraintLayout and construct the binding; otherwise it throws
 * NullPointerException naming the first id not found.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.ui.SwipeInterceptingConstraintLayout;

/**
 * Binding for R.layout.fragment_mini_media: a SwipeInterceptingConstraintLayout root and thirteen
 * required descendants, all non-null once bind() returns.
 */
public final class FragmentMiniMediaBinding implements ViewBinding {
  /**
   * The field is typed as the custom root class, so getRoot returns it without a cast at the call
   * site.
   */
  @NonNull
  private final SwipeInterceptingConstraintLayout rootView;

  @NonNull
  public final FrameLayout adSuperContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  /**
   * A Guideline is a view found like the others, so a layout without it also fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView replay;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so every instance comes from bind with all fourteen views
   * non-null.
   */
  private FragmentMiniMediaBinding(@NonNull SwipeInterceptingConstraintLayout rootView, @NonNull FrameLayout adSuperContainer, @NonNull ImageView close, @NonNull TextView description, @NonNull Guideline guideline, @NonNull ImageView image, @NonNull ImageView pause, @NonNull ImageView play, @NonNull PlayerControlView playerControlView, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull ImageView replay, @NonNull LinearLayout textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.adSuperContainer = adSuperContainer;
    this.close = close;
    this.description = description;
    this.guideline = guideline;
    this.image = image;
    this.pause = pause;
    this.play = play;
    this.playerControlView = playerControlView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.replay = replay;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeInterceptingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout_ attributes, since there are no parent
    // LayoutParams to build from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root; attaching happens by hand next, so the
    // binding never wraps the parent.
    View root = inflater.inflate(R.layout.fragment_mini_media, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniMediaBinding bind(@NonNull View rootView) {
    // id is declared before the block, so it keeps the failing id after a break.
    int id;
    missingId: {
      id = R.id.adSuperContainer;
      // Each lookup checks the descendants of the root, not the root itself, and any null ends the
      // block at once, so later views are never searched.
      FrameLayout adSuperContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSuperContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      PlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replay;
      ImageView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is the last step; a root of another type throws ClassCastException even though
      // all thirteen views were found.
      return new FragmentMiniMediaBinding((SwipeInterceptingConstraintLayout) rootView, adSuperContainer, close, description, guideline, image, pause, play, playerControlView, playerView, progressBar, replay, textContainer, title);
    }
    // For example, if both pause and play are absent, pause is checked first, so the message names
    // id/pause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
