/*
 * Immutable wrapper around a non-null string; its equality and hash follow the string's content.
 */
package app.resources;

import androidx.annotation.NonNull;

public final class TextValue {
    public static final TextValue EMPTY = new TextValue("");
    @NonNull
    public final String value;

    public TextValue(@NonNull String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so only another TextValue holding an equal string
        // compares equal.
        return obj != null && TextValue.class == obj.getClass() && this.value.equals(((TextValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
