/*
 * Single-method callback that takes no arguments and returns nothing, so it can only report that
 * something happened.
 */
package ca.cyletra.android.data.callbacks;

public interface OnCompleteListener {
    void onComplete();
}
