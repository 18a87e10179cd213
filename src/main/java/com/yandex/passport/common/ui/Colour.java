/*
 * Value wrapper around an int colour, equal when the ints match.
 */
package com.yandex.passport.common.ui;

public final class Colour {
    public final int value;

    public Colour(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and objects of other types are never equal.
        return obj instanceof Colour && value == ((Colour)obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return "Colour(value=" + value + ")";
    }
}
