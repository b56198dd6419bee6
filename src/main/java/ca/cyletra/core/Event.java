package ca.cyletra.core;

import androidx.annotation.Nullable;

/**
 * Wraps a value exposed through LiveData that should be acted on once only (a toast, a scroll, a
 * navigation), even when an observer re-subscribes after a configuration change.
 */
public class Event<T> {

    private final T content;

    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content and marks it handled; null once it has been handled.
     */
    @Nullable
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }
}
