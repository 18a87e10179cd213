/*
 * Names a list of Uid values under the key "uids-list" through ParcelableListBundleValue, exposed
 * as one static instance.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

public final class UidsListMethod extends ParcelableListBundleValue<Uid> {
    @NotNull
    public static final UidsListMethod uidsList = new UidsListMethod("uids-list");

    public UidsListMethod(String str) {
        super(str);
    }
}
