/*
 * Provides a shared FlagMethod instance, INSTANCE, constructed with the string "client-bound" and
 * nothing more.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class ClientBoundMethod extends FlagMethod {

    @NotNull
    public static final ClientBoundMethod INSTANCE = new ClientBoundMethod("client-bound");

    public ClientBoundMethod(String str) {
        super(str);
    }
}
