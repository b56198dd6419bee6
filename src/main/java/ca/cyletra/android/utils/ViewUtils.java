package ca.cyletra.android.utils;

import android.view.View;
import android.widget.CheckBox;

/**
 * Static view helpers for Java-style callers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** A view the layout lacks (null) is passed over. */
    public static void setVisibleOrGone(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The label followed by the box's state, for screen readers.
     */
    public static String getContentDescriptionForCheckBox(String label, CheckBox checkBox) {
        return label + ", " + (checkBox.isChecked() ? "checked" : "not checked");
    }
}
