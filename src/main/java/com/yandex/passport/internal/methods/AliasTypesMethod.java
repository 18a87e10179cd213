/*
 * Names a list of AliasType values under the key "alias_types" through ParcelableListBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.AliasType;

import org.jetbrains.annotations.NotNull;

public final class AliasTypesMethod extends ParcelableListBundleValue<AliasType> {
    /**
     * Static shared instance; the constructor only forwards the key to the superclass.
     */
    @NotNull
    public static final AliasTypesMethod aliasTypes = new AliasTypesMethod("alias_types");

    public AliasTypesMethod(String str) {
        super(str);
    }
}
