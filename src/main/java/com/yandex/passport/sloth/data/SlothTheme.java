/*
 * Four themes, each tied to a lowercase string.
 */
package com.yandex.passport.sloth.data;

import org.jetbrains.annotations.NotNull;

public enum SlothTheme {
    Portal("portal"),
    Neophonish("neophonish"),
    Doregish("doregish"),
    Nothing("nothing");

    @NotNull
    public final String value;

    SlothTheme(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public final String toString() {
        // Portal prints as "portal"; valueOf still needs the constant name.
        return this.value;
    }
}
