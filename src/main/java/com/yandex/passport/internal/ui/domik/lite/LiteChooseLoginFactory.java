/*
 * Yields a new fragment per call, choosing between two by the kind passed at construction.
 */
package com.yandex.passport.internal.ui.domik.lite;

import com.yandex.passport.internal.ui.domik.social.chooselogin.SocialRegChooseLoginFragment;

import java.util.concurrent.Callable;

public final class LiteChooseLoginFactory implements Callable {
    public final int kind;

    public LiteChooseLoginFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only 0 selects LiteRegistrationFragment; any other kind, negative ones included, gives
        // SocialRegChooseLoginFragment.
        switch (this.kind) {
            case 0:
                return new LiteRegistrationFragment();
            default:
                return new SocialRegChooseLoginFragment();
        }
    }
}
