/*
 * Names a StringHandler entry under the key "user-code", exposed as the static userCode instance.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class UserCodeMethod extends StringHandler {
    @NotNull
    public static final UserCodeMethod userCode = new UserCodeMethod("user-code");

    public UserCodeMethod(String str) {
        super(str);
    }
}
