/*
 * Names a FlagMethod entry under the key "need-display-name-variants", exposed through a static
 * instance whose constructor just forwards the key.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class NeedDisplayNameVariantsMethod extends FlagMethod {
    @NotNull
    public static final NeedDisplayNameVariantsMethod needDisplayNameVariants = new NeedDisplayNameVariantsMethod("need-display-name-variants");

    public NeedDisplayNameVariantsMethod(String str) {
        super(str);
    }
}
