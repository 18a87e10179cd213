/*
 * Provides a shared StringHandler instance constructed with the string "stash-cell"; the class
 * adds no behaviour of its own.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class StashCellMethod2 extends StringHandler {

    @NotNull
    public static final StashCellMethod2 INSTANCE = new StashCellMethod2("stash-cell");

    public StashCellMethod2(String str) {
        super(str);
    }
}
