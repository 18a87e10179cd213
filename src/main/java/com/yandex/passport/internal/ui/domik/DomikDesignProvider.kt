package com.yandex.passport.internal.ui.domik

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * The layouts the domik screens inflate and the theme of their dialogs; one instance per design,
 * so a screen looks the same whichever activity hosts it.
 */
class DomikDesignProvider(
    @JvmField @StyleRes val dialogTheme: Int,
    @JvmField @LayoutRes val identifierLayoutRes: Int,
    @JvmField @LayoutRes val passwordFragmentLayout: Int,
    @JvmField @LayoutRes val totpLayout: Int,
    @JvmField @LayoutRes val captchaLayout: Int,
    @JvmField @LayoutRes val relogin: Int,
    @JvmField @LayoutRes val accountSuggestions: Int,
    @JvmField @LayoutRes val accountNotFoundLayout: Int,
    @JvmField @LayoutRes val loginLayoutRes: Int,
    @JvmField @LayoutRes val loginPasswordLayout: Int,
    @JvmField @LayoutRes val passwordLayout: Int,
    @JvmField @LayoutRes val nativeToBrowserLayout: Int,
    @JvmField @LayoutRes val layoutNeoPhonishLegal: Int,
    @JvmField @LayoutRes val turboAuthLayout: Int,
    @JvmField @LayoutRes val socialRegStartLayout: Int,
    @JvmField @LayoutRes val liteIntroLayout: Int,
    @JvmField @LayoutRes val liteRegistrationLayout: Int,
    @JvmField @LayoutRes val liteMessageSentLayout: Int,
    @JvmField @LayoutRes val liteApplinkLandingLayout: Int,
    @JvmField @LayoutRes val smsCodeLayout: Int,
    @JvmField @LayoutRes val usernameLayout: Int,
    @JvmField @LayoutRes val phoneNumberLayout: Int,
)
