/*
 * Binds the no-results layout, a FrameLayout root with one TextView. The layout is either inflated
 * on its own through inflate or bound from the schedule screen's include through bind. Either way,
 * bind finds the TextView by id and throws a NullPointerException naming that id when it is
 * absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * Binding for the schedule's no-results layout, also used through its include.
 */
public final class ScheduleNoResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noResultsContainer;

  private ScheduleNoResultsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noResultsContainer) {
    this.rootView = rootView;
    this.noResultsContainer = noResultsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; it is added to the parent
    // only when asked.
    View root = inflater.inflate(R.layout.schedule_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleNoResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the code after the labeled block can name the missing
      // view.
      id = R.id.noResultsContainer;
      TextView noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout. When bound from ScheduleFragmentBinding, that root is the
      // view found under the include's id.
      return new ScheduleNoResultsBinding((FrameLayout) rootView, noResultsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
