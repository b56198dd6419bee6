package ca.cyletra.android.utils;

/**
 * Text helpers that need no Android runtime, so plain unit code can use them.
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
