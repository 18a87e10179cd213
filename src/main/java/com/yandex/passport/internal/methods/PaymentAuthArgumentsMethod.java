/*
 * Provides a shared ParcelableBundleValue for PaymentAuthArguments values, constructed with the
 * string "payment_auth_arguments" and the flag false; the class adds nothing beyond these
 * arguments.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.network.response.PaymentAuthArguments;

import org.jetbrains.annotations.NotNull;

public final class PaymentAuthArgumentsMethod extends ParcelableBundleValue<PaymentAuthArguments> {

    @NotNull
    public static final PaymentAuthArgumentsMethod INSTANCE = new PaymentAuthArgumentsMethod("payment_auth_arguments", false);

    public PaymentAuthArgumentsMethod(String str, boolean z) {
        super(str, z);
    }
}
