package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.autologin.PassportAutoLoginProperties;

/**
 * Holds a PassportAutoLoginProperties value, paired with the codec used to transfer it.
 */
public final class AutoLoginPropertiesResultMethod extends ValueMethod<PassportAutoLoginProperties> {
    public AutoLoginPropertiesResultMethod(BundleCodec codec, Object value) {
        super(codec, (PassportAutoLoginProperties) value);
    }
}
