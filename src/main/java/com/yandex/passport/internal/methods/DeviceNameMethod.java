/*
 * Provides a shared StringBundleValue instance constructed with the string "device-name"; the
 * class adds no behaviour of its own.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class DeviceNameMethod extends StringBundleValue {

    @NotNull
    public static final DeviceNameMethod INSTANCE = new DeviceNameMethod("device-name");

    public DeviceNameMethod(String str) {
        super(str);
    }
}
