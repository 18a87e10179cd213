package app.collections2;

import java.util.Collections;
import java.util.List;

/**
 * One-element collections.
 */
public final class SetUtils {

    private SetUtils() {
    }

    /** An immutable list of just the element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** Same as {@link #listOf}: callers hand the result on as a list. */
    public static <T> List<T> setOf(T element) {
        return Collections.singletonList(element);
    }
}
