/*
 * Provides a shared StringHandler built with "device-code", the same string DeviceCodeMethod
 * passes for its DeviceCode values.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class DeviceCodeNameMethod extends StringHandler {

    @NotNull
    public static final DeviceCodeNameMethod INSTANCE = new DeviceCodeNameMethod("device-code");

    public DeviceCodeNameMethod(String str) {
        super(str);
    }
}
