/*
 * Generic supplier contract with a single getter that returns a value of type T.
 */
package app.core2;

public interface ValueProvider<T> {
    T getValue();
}
