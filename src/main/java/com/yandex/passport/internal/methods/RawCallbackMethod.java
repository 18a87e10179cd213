/*
 * Raw ValueMethod subclass, so the Object value reaches super uncast and any type is accepted.
 */
package com.yandex.passport.internal.methods;

public final class RawCallbackMethod extends ValueMethod {
    public RawCallbackMethod(BundleCodec codec, Object value) {
        super(codec, value);
    }
}
