/*
 * Kinds of value (string, float or integer), each carrying a lowercase label.
 */
package app.core2;

import org.jetbrains.annotations.NotNull;

public enum ValueType {
    STRING("string"),
    FLOAT("float"),
    INTEGER("integer");

    @NotNull
    public final String label;

    ValueType(String label) {
        this.label = label;
    }
}
