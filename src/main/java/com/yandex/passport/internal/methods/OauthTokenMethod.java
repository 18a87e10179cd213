/*
 * Provides a shared StringHandler instance constructed with the string "oauth-token"; the class
 * adds no behaviour of its own.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class OauthTokenMethod extends StringHandler {

    @NotNull
    public static final OauthTokenMethod INSTANCE = new OauthTokenMethod("oauth-token");

    public OauthTokenMethod(String str) {
        super(str);
    }
}
