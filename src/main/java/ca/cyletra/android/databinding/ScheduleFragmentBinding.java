/*
 * Binds the schedule screen: a FrameLayout root with a RecyclerView list, a SwipeRefreshLayout and
 * an included no-results layout. bind looks up the three views in order: the include, then the
 * list, then the refresh layout. The include is wrapped in its own ScheduleNoResultsBinding. A
 * missing view ends in a NullPointerException naming the id looked up last.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * Binding for the schedule layout; noResultsView is the binding of its include.
 */
public final class ScheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScheduleNoResultsBinding noResultsView;

  @NonNull
  public final RecyclerView scheduleListRv;

  @NonNull
  public final SwipeRefreshLayout scheduleRefresh;

  private ScheduleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ScheduleNoResultsBinding noResultsView, @NonNull RecyclerView scheduleListRv,
      @NonNull SwipeRefreshLayout scheduleRefresh) {
    this.rootView = rootView;
    this.noResultsView = noResultsView;
    this.scheduleListRv = scheduleListRv;
    this.scheduleRefresh = scheduleRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root rather than the parent; attaching, when
    // asked, happens next.
    View root = inflater.inflate(R.layout.schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noResultsView;
      // The include is fetched as a plain View under its id and is only typed by the nested
      // binding.
      View noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }
      // Binding the include before the other lookups means a missing noResultsContainer throws
      // from ScheduleNoResultsBinding.bind before scheduleListRv or scheduleRefresh are checked.
      ScheduleNoResultsBinding binding_noResultsView = ScheduleNoResultsBinding.bind(noResultsView);

      id = R.id.scheduleListRv;
      RecyclerView scheduleListRv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListRv == null) {
        break missingId;
      }

      id = R.id.scheduleRefresh;
      SwipeRefreshLayout scheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefresh == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root, else it throws ClassCastException.
      return new ScheduleFragmentBinding((FrameLayout) rootView, binding_noResultsView,
          scheduleListRv, scheduleRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
