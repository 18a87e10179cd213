/*
 * Immutable holder for a possibly null value, where null means absent: getValue throws on absence
 * and ifPresent silently skips it.
 */
package app.di;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class OptionalValue<T> {
    @NotNull
    public static final OptionalValue EMPTY = new OptionalValue(null);
    public final T value;

    public OptionalValue(T value) {
        this.value = value;
    }

    @NotNull
    public final T getValue() {
        T value = this.value;
        if (value != null) {
            return value;
        }
        throw new NoSuchElementException("No value present");
    }

    /**
     * Hands the value to the action when one is present.
     */
    public final void ifPresent(@NotNull java.util.function.Consumer<? super T> action) {
        if (value != null) {
            action.accept(value);
        }
    }
}
