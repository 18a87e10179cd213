package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.captcha.CaptchaFragment
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2
import com.yandex.passport.internal.ui.domik.lite.LiteMessageSentFragment
import com.yandex.passport.internal.ui.domik.password.PasswordFragment
import com.yandex.passport.internal.ui.domik.sms.auth.AuthBySmsFragment
import com.yandex.passport.internal.ui.domik.totp.TotpFragment
import java.util.concurrent.Callable

/**
 * Opens the screens of the sign-in flow (password, captcha, second factor, magic link sent) by
 * posting them to the activity through [commonViewModel]; each screen is built only when shown.
 */
internal class AuthRouter(private val commonViewModel: CommonViewModel) {

    /** The password screen; [error] is shown on it from the start when not null. */
    fun startPassword(authTrack: AuthTrack, error: EventError?) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                { PasswordFragment.newInstance(authTrack, true, error) },
                PasswordFragment.FRAGMENT_TAG,
                true,
            )
        )
    }

    fun showPasswordScreen(authTrack: AuthTrack) = startPassword(authTrack, null)

    /** The password screen with the backend's [error] for the password just tried. */
    fun showPasswordError(authTrack: AuthTrack, error: EventError) = startPassword(authTrack, error)

    fun showCaptcha(authTrack: AuthTrack, captchaUrl: String) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                {
                    BaseDomikFragment.baseNewInstance(authTrack, Callable { CaptchaFragment() }).apply {
                        requireArguments().putString("captcha_url", captchaUrl)
                    }
                },
                CaptchaFragment::class.java.canonicalName!!,
                true,
            )
        )
    }

    fun showTotpScreen(authTrack: AuthTrack) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                { BaseDomikFragment.baseNewInstance(authTrack, Callable { TotpFragment() }) },
                TotpFragment::class.java.canonicalName!!,
                true,
            )
        )
    }

    /** The code screen of the sign-in by the SMS that [result] tells was sent for [authTrack]. */
    fun showSmsDialog(authTrack: AuthTrack, result: PhoneConfirmationResult, cancelable: Boolean) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                {
                    BaseDomikFragment.baseNewInstance(authTrack, Callable { AuthBySmsFragment() }).apply {
                        requireArguments().putParcelable(BaseDomikFragment2.KEY_PHONE_CONFIRMATION_RESULT, result)
                    }
                },
                AuthBySmsFragment.TAG,
                cancelable,
                DialogAction.TransitionType.DIALOG,
            )
        )
    }

    /** The screen telling that a sign-in link was sent to the lite account's e-mail. */
    fun showMagicLinkSent(liteTrack: LiteTrack, addToBackStack: Boolean) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                { BaseDomikFragment.baseNewInstance(liteTrack, Callable { LiteMessageSentFragment() }) },
                LiteMessageSentFragment.TAG,
                addToBackStack,
            )
        )
    }
}
