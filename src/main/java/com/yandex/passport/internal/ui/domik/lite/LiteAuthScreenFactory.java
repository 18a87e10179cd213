/*
 * Returns a newly built fragment on each call, choosing among three by the kind set in the
 * constructor.
 */
package com.yandex.passport.internal.ui.domik.lite;

import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserFragment;
import com.yandex.passport.internal.ui.domik.password.PasswordFragment;

import java.util.concurrent.Callable;

public final class LiteAuthScreenFactory implements Callable {
    public final int kind;

    public LiteAuthScreenFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Values other than 0 and 1, for example 2 or -5, all produce PasswordFragment.
        switch (this.kind) {
            case 0:
                return new LiteMessageSentFragment();
            case 1:
                return new NativeToBrowserFragment();
            default:
                return new PasswordFragment();
        }
    }
}
