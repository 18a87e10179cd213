/*
 * Creates the social registration password fragment when call runs: the base factory builds a
 * fragment for the track with an AccountNotFoundScreenFactory, and the result is cast to
 * SocialRegChoosePasswordFragment.
 */
package com.yandex.passport.internal.ui.domik.social

import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundScreenFactory
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordFragment
import java.util.concurrent.Callable

internal class ChoosePasswordFragmentCallable(val track: SocialRegistrationTrack) : Callable<SocialRegChoosePasswordFragment> {
    override fun call(): SocialRegChoosePasswordFragment =
        BaseDomikFragment.baseNewInstance(track, AccountNotFoundScreenFactory(3)) as SocialRegChoosePasswordFragment
}
