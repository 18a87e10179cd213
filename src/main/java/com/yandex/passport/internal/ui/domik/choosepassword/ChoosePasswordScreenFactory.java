/*
 * Builds one of several Domik screens, chosen by the code given at construction, and returns a new
 * fragment on each call. Codes 0 to 3 pick fixed screens, and any other value yields the Gimap
 * screen.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.extaction.ExternalActionFragment;
import com.yandex.passport.internal.ui.domik.social.sms.SocialSmsFragment;
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthFragment;
import com.yandex.passport.internal.ui.social.gimap.GimapFragment;

import java.util.concurrent.Callable;

public final class ChoosePasswordScreenFactory implements Callable {
    public final int screenType;

    public ChoosePasswordScreenFactory(int screenType) {
        this.screenType = screenType;
    }

    @Override
    public final Object call() {
        switch (this.screenType) {
            case 0:
                return new ChoosePasswordFragment();
            case 1:
                return new ExternalActionFragment();
            case 2:
                return new SocialSmsFragment();
            case 3:
                return new TurboAuthFragment();
            default:
                // Only the Gimap screen gets an argument bundle here, an empty one, so
                // getArguments on it returns a bundle rather than null.
                Fragment newGimapFragment = new GimapFragment();
                newGimapFragment.setArguments(new Bundle());
                return newGimapFragment;
        }
    }
}
