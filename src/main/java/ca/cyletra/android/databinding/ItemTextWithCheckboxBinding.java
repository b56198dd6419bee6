/*
 * Gives typed access to the item_text_with_checkbox layout: a ConstraintLayout holding a checkbox,
 * two CustomFontTextView labels and two separator views. Callers either inflate through inflate,
 * which always routes through bind, or call bind on a view they already hold. bind requires all
 * five children and never returns a partial binding: the first absent one stops the lookups and
 * raises an exception naming it.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemTextWithCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CustomFontTextView label;

  @NonNull
  public final CustomFontTextView rfyTv;

  /**
   * Held as a plain View, so the layout may use any view type for this separator; bind looks it up
   * under view_separator, not the field name.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparatorBottom;

  private ItemTextWithCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CustomFontTextView label,
      @NonNull CustomFontTextView rfyTv, @NonNull View viewSeparator,
      @NonNull View viewSeparatorBottom) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.label = label;
    this.rfyTv = rfyTv;
    this.viewSeparator = viewSeparator;
    this.viewSeparatorBottom = viewSeparatorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so the same root view is both added to parent and
    // handed to bind.
    View root = inflater.inflate(R.layout.item_text_with_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextWithCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; with checkbox present but label missing, id holds R.id.label
    // when the block is left, and the exception names label.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.label;
      CustomFontTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rfyTv;
      CustomFontTextView rfyTv = ViewBindings.findChildViewById(rootView, id);
      if (rfyTv == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type surfaces as a
      // ClassCastException only when every child exists.
      return new ItemTextWithCheckboxBinding((ConstraintLayout) rootView, checkbox, label, rfyTv,
          viewSeparator, viewSeparatorBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
