/*
 * Binds a dialog layout's close button, header image and header text to typed fields. inflate
 * creates the tree without attaching it, optionally adds it to the parent, and then calls bind.
 * bind finds the three children in turn and fails on the first one not found, with a
 * NullPointerException naming that id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * Binding for R.layout.fragment_dialog_custom: a LinearLayout root and three required descendants,
 * all non-null once bind() returns.
 */
public final class FragmentDialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerText;

  private FragmentDialogCustomBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull ImageView headerImage, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerImage = headerImage;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_custom, parent, false);
    // Adding the root by hand after a non-attaching inflate keeps the binding's root as the
    // returned view, even when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order close button, header image, header text; when several are absent,
      // only the first in that order is reported.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-id error.
      return new FragmentDialogCustomBinding((LinearLayout) rootView, closeButton, headerImage, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
