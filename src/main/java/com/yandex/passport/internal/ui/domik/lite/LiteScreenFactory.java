/*
 * Builds one of five fragments on each call, selected by the int given to the constructor, and
 * returns a new instance every time.
 */
package com.yandex.passport.internal.ui.domik.lite;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.litereg.choosepassword.LiteRegPasswordFragment;
import com.yandex.passport.internal.ui.domik.social.start.SocialRegStartFragment;
import com.yandex.passport.internal.ui.domik.username.UsernameInputFragment;
import com.yandex.passport.internal.ui.social.gimap.GimapFragment;

import java.util.concurrent.Callable;

public final class LiteScreenFactory implements Callable {
    /**
     * Set once in the constructor and only read in call, so a given factory always produces the
     * same fragment type.
     */
    public final int kind;

    public LiteScreenFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Cases 0 to 3 each map to one fragment; every other value, such as 4, 7 or -1, lands in
        // the default branch and yields GimapFragment.
        switch (this.kind) {
            case 0:
                return new LiteApplinkLandingFragment();
            case 1:
                return new LiteRegPasswordFragment();
            case 2:
                return new SocialRegStartFragment();
            case 3:
                return new UsernameInputFragment();
            default:
                // Only this branch attaches an empty Bundle as arguments before returning; the other
                // fragments come back bare.
                Fragment gimapFragment = new GimapFragment();
                gimapFragment.setArguments(new Bundle());
                return gimapFragment;
        }
    }
}
