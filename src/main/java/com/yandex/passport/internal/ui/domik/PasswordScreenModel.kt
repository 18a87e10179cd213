package com.yandex.passport.internal.ui.domik

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yandex.passport.internal.SocialConfiguration

/**
 * What the password screen offers for the account's auth methods: the buttons, whether a password
 * (or one-time password) is asked, the social provider, and [passwordHint], the analytics of the
 * shown alternatives.
 */
class PasswordScreenModel(
    val primaryButton: ButtonData,
    val secondaryButton: ButtonData?,
    val socialButton: ButtonData?,
    val neoButton: ButtonData?,
    val canUsePassword: Boolean,
    val hasOtp: Boolean,
    val socialConfiguration: SocialConfiguration?,
    val passwordHint: Map<String, String>,
) {
    class ButtonData(@StringRes val text: Int, val buttonType: ButtonType, @DrawableRes val icon: Int)

    enum class ButtonType { PASSWORD, MAGIC_LINK, SMS, SOCIAL, NEO_PHONISH_RESTORE }
}
