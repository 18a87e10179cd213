/*
 * One Callable serves two factories, selected by source. Value 0 builds an AuthByTrackViewModel
 * wired to the process-wide authorize-by-forward-track use case. Any other value builds a
 * NeoPhonishLegalFragment. Every call returns a new object.
 */
package com.yandex.passport.internal.ui.authbytrack;

import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.ProcessComponentServicesKt;
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalFragment;

import java.util.concurrent.Callable;

public final class AuthByTrackCallable implements Callable {
    public final int source;

    public AuthByTrackCallable(int i) {
        this.source = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.source) {
            case 0:
                int i = AuthByTrackActivity.INIT_TRIGGER;
                return new AuthByTrackViewModel(ProcessComponentServicesKt.getAuthorizeByForwardTrackUseCase(PassportDi.getPassportProcessGlobalComponent()));
            default:
                return new NeoPhonishLegalFragment();
        }
    }
}
