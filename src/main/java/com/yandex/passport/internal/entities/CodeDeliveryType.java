/*
 * Three ways of delivering a code, each paired with a lowercase string; toString returns that
 * string, so BY_SMS prints as by_sms.
 */
package com.yandex.passport.internal.entities;

import org.jetbrains.annotations.NotNull;

public enum CodeDeliveryType {
    BY_CALL("by_call"),
    BY_FLASH_CALL("by_flash_call"),
    BY_SMS("by_sms");

    @NotNull
    public final String value;

    CodeDeliveryType(String str) {
        this.value = str;
    }

    @Override
    @NotNull
    public final String toString() {
        return this.value;
    }
}
