/*
 * Provides a shared ParcelableBundleValue for QrLink values, constructed with the string "qr_link"
 * and the flag true.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.link_auth.QrLink;

import org.jetbrains.annotations.NotNull;

public final class QrLinkMethod extends ParcelableBundleValue<QrLink> {

    @NotNull
    public static final QrLinkMethod INSTANCE = new QrLinkMethod("qr_link", true);

    public QrLinkMethod(String str, boolean z) {
        super(str, z);
    }
}
