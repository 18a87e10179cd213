/*
 * Pairs a BundleCodec with a ClientCredentials value, and the constructor's cast throws
 * ClassCastException for any other type.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.credentials.ClientCredentials;

public final class ClientCredentialsResultMethod extends ValueMethod<ClientCredentials> {
    public ClientCredentialsResultMethod(BundleCodec codec, Object value) {
        super(codec, (ClientCredentials) value);
    }
}
