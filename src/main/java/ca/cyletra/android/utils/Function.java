/*
 * Single-method contract that maps a value of type T to type R.
 */
package ca.cyletra.android.utils;

public interface Function<T,R> {
    R apply(T t);
}
