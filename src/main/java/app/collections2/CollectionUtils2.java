package app.collections2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List builders for Java callers and varargs call sites.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /** The elements as a fixed-size list; no elements give the empty list. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.<T>emptyList();
    }

    /** Same as {@link #listOf}. */
    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return listOf(elements);
    }

    /** A new mutable list holding the elements. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** Same as {@link #arrayListOf}. */
    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... elements) {
        return arrayListOf(elements);
    }

    /** A one-element list, or the empty list for null. */
    public static <T> List<T> listOfNotNull(T element) {
        return element != null ? Collections.singletonList(element) : Collections.<T>emptyList();
    }
}
