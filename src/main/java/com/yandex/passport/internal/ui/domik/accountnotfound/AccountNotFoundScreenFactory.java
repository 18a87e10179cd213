/*
 * Builds one of several registration screens on demand, chosen by the code given at construction,
 * so a navigator can hold the factory and create the fragment later.
 */
package com.yandex.passport.internal.ui.domik.accountnotfound;

import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginFragment;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment;
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordFragment;

import java.util.concurrent.Callable;

public final class AccountNotFoundScreenFactory implements Callable {
    public final int screenType;

    public AccountNotFoundScreenFactory(int screenType) {
        this.screenType = screenType;
    }

    @Override
    public final Object call() {
        // Codes 0, 1 and 2 pick fixed screens; every other value, negatives included, falls
        // through to the social password screen.
        switch (screenType) {
            case 0:
                return new AccountNotFoundFragment();
            case 1:
                return new ChooseLoginFragment();
            case 2:
                return new IdentifierFragment();
            default:
                return new SocialRegChoosePasswordFragment();
        }
    }
}
