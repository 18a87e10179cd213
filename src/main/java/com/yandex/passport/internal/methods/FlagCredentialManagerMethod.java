/*
 * Provides a shared FlagMethod instance constructed with the string
 * "flag_credential_manager_for_autologin"; like its siblings, the class only fixes that string.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class FlagCredentialManagerMethod extends FlagMethod {

    @NotNull
    public static final FlagCredentialManagerMethod INSTANCE = new FlagCredentialManagerMethod("flag_credential_manager_for_autologin");

    public FlagCredentialManagerMethod(String str) {
        super(str);
    }
}
