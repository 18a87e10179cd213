/*
 * Names a string entry under the key "account-name" through StringHandler, and exposes one static
 * instance of it.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class AccountNameMethod extends StringHandler {
    @NotNull
    public static final AccountNameMethod accountName = new AccountNameMethod("account-name");

    public AccountNameMethod(String str) {
        super(str);
    }
}
