/*
 * Provides a shared ParcelableBundleValue for DeviceCode values, built with the string
 * "device-code" and the flag true; DeviceCodeNameMethod passes the same string.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.DeviceCode;

import org.jetbrains.annotations.NotNull;

public final class DeviceCodeMethod extends ParcelableBundleValue<DeviceCode> {

    @NotNull
    public static final DeviceCodeMethod INSTANCE = new DeviceCodeMethod("device-code", true);

    public DeviceCodeMethod(String str, boolean z) {
        super(str, z);
    }
}
