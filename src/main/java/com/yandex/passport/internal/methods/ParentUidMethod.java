/*
 * Provides a shared ParcelableBundleValue for Uid values, constructed with the string "parent-uid"
 * and the flag false, unlike most of its siblings here.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

public final class ParentUidMethod extends ParcelableBundleValue<Uid> {

    @NotNull
    public static final ParentUidMethod INSTANCE = new ParentUidMethod("parent-uid", false);

    public ParentUidMethod(String str, boolean z) {
        super(str, z);
    }
}
