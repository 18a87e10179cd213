/*
 * Describes a Uid entry under the key "passport-uid", and ChildUidMethod uses the same type under
 * "child-uid".
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

public final class PassportUidMethod extends ParcelableBundleValue<Uid> {
    /**
     * Static shared instance built with the flag set to false.
     */
    @NotNull
    public static final PassportUidMethod passportUid = new PassportUidMethod("passport-uid", false);

    public PassportUidMethod(String str, boolean z) {
        super(str, z);
    }
}
