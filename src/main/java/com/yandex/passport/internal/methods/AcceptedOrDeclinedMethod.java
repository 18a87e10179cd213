/*
 * Provides a shared FlagMethod instance built with the string "accepted-or-declined"; the class
 * adds nothing else.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class AcceptedOrDeclinedMethod extends FlagMethod {

    @NotNull
    public static final AcceptedOrDeclinedMethod INSTANCE = new AcceptedOrDeclinedMethod("accepted-or-declined");

    public AcceptedOrDeclinedMethod(String str) {
        super(str);
    }
}
