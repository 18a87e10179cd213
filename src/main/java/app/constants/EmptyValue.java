/*
 * Declares a generic value class whose equals treats an identical reference as equal, and treats
 * any object that is not an EmptyValue, including null, as unequal.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

public final class EmptyValue<T> {

    public EmptyValue() {
        throw null;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof EmptyValue) {
            EmptyValue emptyValue = (EmptyValue) object;
            throw null;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        throw null;
    }

    @NotNull
    public final String toString() {
        throw null;
    }
}
