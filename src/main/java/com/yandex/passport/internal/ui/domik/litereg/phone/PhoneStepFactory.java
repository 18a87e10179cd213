/*
 * Creates a new fragment on each call, one of three, chosen by the kind fixed at construction.
 */
package com.yandex.passport.internal.ui.domik.litereg.phone;

import com.yandex.passport.internal.ui.domik.sms.SmsCodeEntryFragment;
import com.yandex.passport.internal.ui.domik.social.username.SocialUsernameFragment;

import java.util.concurrent.Callable;

public final class PhoneStepFactory implements Callable {
    public final int kind;

    public PhoneStepFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kinds 0 and 1 are matched; 2 and any other value, negatives included, give
        // SocialUsernameFragment.
        switch (this.kind) {
            case 0:
                return new LiteRegPhoneFragment();
            case 1:
                return new SmsCodeEntryFragment();
            default:
                return new SocialUsernameFragment();
        }
    }
}
