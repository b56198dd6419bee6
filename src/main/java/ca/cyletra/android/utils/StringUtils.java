package ca.cyletra.android.utils;

/**
 * String helpers for Java callers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Keeps the first [head] and last [tail] characters of a text longer than head + tail, with
     * "…" between them; shorter text is returned as it is.
     */
    public static String ellipsize(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        return text.substring(0, head) + "…" + text.substring(text.length() - tail);
    }
}
