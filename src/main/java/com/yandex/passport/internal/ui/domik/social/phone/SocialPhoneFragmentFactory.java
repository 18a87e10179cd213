/*
 * Lazily builds a SocialRegPhoneFragment when i is 0, and a TotpFragment for any other value.
 */
package com.yandex.passport.internal.ui.domik.social.phone;

import com.yandex.passport.internal.ui.domik.totp.TotpFragment;

import java.util.concurrent.Callable;

public final class SocialPhoneFragmentFactory implements Callable<Object> {
    public final int i;

    public SocialPhoneFragmentFactory(int i) {
        this.i = i;
    }

    @Override
    public final Object call() {
        // For example, i = 2 or i = -1 both yield a TotpFragment.
        if (i != 0) {
            return new TotpFragment();
        }
        return new SocialRegPhoneFragment();
    }
}
