/*
 * Creates one of four fragments, picked by the int fixed at construction; every call to call
 * returns a new instance.
 */
package com.yandex.passport.internal.ui.domik.identifier;

import com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsFragment;
import com.yandex.passport.internal.ui.domik.lite.LiteAccountIntroFragment;
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthFragment;

import java.util.concurrent.Callable;

public final class IdentifierScreenFactory implements Callable {
    public final int kind;

    public IdentifierScreenFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only 0, 1 and 2 are matched explicitly; any other value, such as 3 or -1, falls through
        // to NeoPhonishAuthFragment.
        switch (this.kind) {
            case 0:
                return new IdentifierFragment();
            case 1:
                return new LiteAccountIntroFragment();
            case 2:
                return new LiteRegSmsFragment();
            default:
                return new NeoPhonishAuthFragment();
        }
    }
}
