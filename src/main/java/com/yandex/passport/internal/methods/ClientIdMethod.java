/*
 * Names a string entry under the key "client_id" through StringBundleValue, exposed as one static
 * instance.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class ClientIdMethod extends StringBundleValue {
    @NotNull
    public static final ClientIdMethod clientId = new ClientIdMethod("client_id");

    public ClientIdMethod(String str) {
        super(str);
    }
}
