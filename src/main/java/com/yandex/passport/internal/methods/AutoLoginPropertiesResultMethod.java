package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.properties.AutoLoginProperties;

/**
 * Holds an AutoLoginProperties value, paired with the codec used to transfer it.
 */
public final class AutoLoginPropertiesResultMethod extends ValueMethod<AutoLoginProperties> {
    public AutoLoginPropertiesResultMethod(BundleCodec codec, Object value) {
        super(codec, value);
    }
}
