/*
 * Provides a shared StringHandler instance constructed with the string "debug-json"; the class
 * adds no behaviour.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class DebugJsonMethod extends StringHandler {

    @NotNull
    public static final DebugJsonMethod INSTANCE = new DebugJsonMethod("debug-json");

    public DebugJsonMethod(String str) {
        super(str);
    }
}
