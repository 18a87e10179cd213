/*
 * Provides a shared StringHandler instance constructed with the string "machine-readable-login";
 * the class adds no behaviour of its own.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class MachineReadableLoginMethod extends StringHandler {

    @NotNull
    public static final MachineReadableLoginMethod INSTANCE = new MachineReadableLoginMethod("machine-readable-login");

    public MachineReadableLoginMethod(String str) {
        super(str);
    }
}
