/*
 * Returns a new fragment per call, choosing between two by the constructor's kind.
 */
package com.yandex.passport.internal.ui.domik.litereg.username;

import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsFragment;

import java.util.concurrent.Callable;

public final class UsernameStepFactory implements Callable {
    public final int kind;

    public UsernameStepFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Any kind other than 0, such as 1 or -3, yields AuthBySmsFragment.
        switch (this.kind) {
            case 0:
                return new LiteRegUsernameFragment();
            default:
                return new AuthBySmsFragment();
        }
    }
}
