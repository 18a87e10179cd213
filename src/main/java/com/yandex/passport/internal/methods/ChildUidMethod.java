/*
 * Describes a Uid entry under the key "child-uid" through ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

public final class ChildUidMethod extends ParcelableBundleValue<Uid> {
    /**
     * Static shared instance built with the flag set to false.
     */
    @NotNull
    public static final ChildUidMethod childUid = new ChildUidMethod("child-uid", false);

    public ChildUidMethod(String str, boolean z) {
        super(str, z);
    }
}
