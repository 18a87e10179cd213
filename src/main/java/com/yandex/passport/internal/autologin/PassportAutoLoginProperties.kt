package com.yandex.passport.internal.autologin

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import kotlinx.parcelize.Parcelize

/** What autologin is opened with: the look of its screens and the accounts it may sign in. */
@Parcelize
internal data class PassportAutoLoginProperties(
    val theme: PassportTheme,
    val filter: Filter,
) : Parcelable

/**
 * Signs [account] in through the login router (route "AutoLogin"), with the account already
 * chosen; the properties travel with the intent under "passport-auto-login-properties". The
 * router's result carries the account's uid.
 */
internal fun autologinIntent(
    context: Context,
    autoLoginProperties: PassportAutoLoginProperties,
    account: PassportAccount,
): Intent = GlobalRouterActivity.createIntent(
    context,
    LoginProperties(
        theme = autoLoginProperties.theme,
        uid = Uid.fromPassportUid(account.getUid()),
        loginHint = null,
        source = null,
        isNewUser = false,
        filter = autoLoginProperties.filter,
        isAccountSelected = true,
    ),
    false,
    "AutoLogin",
    bundleOf("passport-auto-login-properties" to autoLoginProperties)
)
