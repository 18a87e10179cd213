/*
 * Names a StringHandler entry under the key "oauth-token", exposed as the static oauthToken
 * instance.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class OauthTokenMethod2 extends StringHandler {
    @NotNull
    public static final OauthTokenMethod2 oauthToken = new OauthTokenMethod2("oauth-token");

    public OauthTokenMethod2(String str) {
        super(str);
    }
}
