/*
 * Builds one of two fragments on demand. It returns a ReloginFragment when index is 0 and a
 * SocialPasswordCreationFragment otherwise.
 */
package com.yandex.passport.internal.ui.domik.relogin;

import com.yandex.passport.internal.ui.domik.social.password_creation.SocialPasswordCreationFragment;

import java.util.concurrent.Callable;

public final class ReloginFragmentFactory implements Callable<Object> {
    public final int index;

    public ReloginFragmentFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        // Any nonzero index selects the password-creation fragment, negative values included, so
        // index 1 or -1 both give SocialPasswordCreationFragment.
        if (index != 0) {
            return new SocialPasswordCreationFragment();
        }
        return new ReloginFragment();
    }
}
