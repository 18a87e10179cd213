/*
 * Collects the parameters of an auth SDK authorization request from the calling activity and its
 * extras, and turns them into parameters for the web flow. The factory fromActivity takes one of
 * two paths: a turbo app request carried as a single TurboAppAuthProperties parcelable, or
 * separate extras for client id, scopes, response type, environment, filter, theme, account and
 * confirmation. Both paths wrap the filter, theme and chosen account in LoginProperties. Both also
 * compute the caller's signature fingerprint when another package made the call. toSlothParams
 * later reads these fields to build SlothParams for a given account.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.AppSignature
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.sloth.toAccountEnvironment
import com.yandex.passport.internal.sloth.toSlothPlatform
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.sloth.command.data.AccountType as SlothPlatform
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AuthSdkProperties(
    val clientId: String,
    val scopes: List<String>,
    val responseType: String,
    val loginProperties: LoginProperties,
    val forceConfirm: Boolean,
    val selectedUid: Uid?,
    val callerAppId: String?,
    val callerFingerprint: String?,
    val turboAppIdentifier: String?
) : Parcelable {

    val turboAppUrl: String?
        get() = turboAppIdentifier?.replace("^https://".toRegex(), "yandexta://")

    /**
     * The uid argument is used only when selectedUid is null. A missing login source becomes the
     * literal string "null", two-factor is always off, and the account environment is the filter's
     * primary environment.
     */
    fun toSlothParams(uid: Uid): SlothParams {
        return SlothParams(
            variant = SlothAction.AuthSdk(
                clientId = clientId,
                responseType = responseType,
                properties = SlothLoginProperties(
                    source = loginProperties.source ?: "null",
                    isSocialAuthorizationEnabled = loginProperties.visualProperties.isSocialAuthorizationEnabled,
                    isNoReturnToHost = loginProperties.visualProperties.isNoReturnToHost,
                    isEnable2fa = false,
                    additionalActionRequest = loginProperties.additionalActionRequest,
                    theme = loginProperties.theme.toSlothTheme(),
                    supportedAccountTypes = EnumSet.noneOf(SlothPlatform::class.java).apply {
                        // The supported account types are the request filter's types plus
                        // CHILDISH, mapped to the sloth enum; the EnumSet holds each type at most
                        // once.
                        addAll(
                            Filter.Builder()
                                .apply {
                                    // CHILDISH is added to a new builder that starts as a copy of
                                    // the request's filter, not to loginProperties.filter itself.
                                    copyFrom(loginProperties.filter)
                                    addAccountType(AccountType.CHILDISH)
                                }
                                .build()
                                .getAccountTypes()
                                .map { it.toSlothPlatform() }
                        )
                    },
                ),
                selectedUid = selectedUid ?: uid,
                appId = callerAppId,
                forceConfirm = forceConfirm
            ),
            environment = loginProperties.filter.primaryEnvironment.toAccountEnvironment(),
            properties = CommonWebProperties(clientSupportSetLoginHint = true)
        )
    }

    companion object Factory {
        fun fromActivity(activity: Activity, bundle: Bundle): AuthSdkProperties {
            // callingPackage is null when the activity was not started for a result. A call from
            // this app's own package is also mapped to null, so callerApplicationId names only a
            // different package.
            val callerApplicationId = activity.callingPackage.takeIf { it != activity.packageName }
            val turboAppProperties = bundle.getParcelable<TurboAppAuthProperties>("turbo_app_auth_properties")
            if (turboAppProperties != null) {
                // The turbo app identifier is kept only when no other package made the call. When
                // another app calls, it is dropped, and turboAppUrl is then null.
                val turboAppIdentifier =
                    if (callerApplicationId != null) null else turboAppProperties.turboAppIdentifier
                val loginProperties = LoginProperties.Builder()
                    .apply {
                        isAccountSelected = true
                        setFilter(
                            Filter.Builder()
                                .from(turboAppProperties.environment)
                                .addAccountType(AccountType.CHILDISH)
                                .build()
                        )
                        setTheme(turboAppProperties.theme)
                        selectAccount(turboAppProperties.uid)
                        analyticsSource = "passport/turboapp"
                    }
                    .build()
                // Any exception while reading the caller's signature is swallowed and leaves the
                // fingerprint null, so the request still goes ahead.
                val fingerprint = callerApplicationId?.let {
                    try {
                        AppSignature.fromPackage(activity.packageManager, it).fingerprint()
                    } catch (e: Exception) {
                        null
                    }
                }
                // Turbo app requests always ask for a "token" response and always force
                // confirmation, whatever the extras say.
                return AuthSdkProperties(
                    clientId = turboAppProperties.clientId,
                    scopes = turboAppProperties.scopes,
                    responseType = "token",
                    loginProperties = loginProperties,
                    forceConfirm = true,
                    selectedUid = turboAppProperties.uid,
                    callerAppId = callerApplicationId,
                    callerFingerprint = fingerprint,
                    turboAppIdentifier = turboAppIdentifier
                )
            }

            // The client id is the only required extra here: checkNotNull throws
            // IllegalStateException when it is missing. Missing scopes become an empty list, and a
            // missing response type defaults to "token".
            val clientId = checkNotNull(bundle.getString("com.yandex.auth.CLIENT_ID"))
            val scopes = bundle.getStringArrayList("com.yandex.auth.SCOPES") ?: emptyList()
            val responseType = bundle.getString("com.yandex.passport.RESPONSE_TYPE", "token")
            val useTestingEnv = bundle.getBoolean("com.yandex.auth.USE_TESTING_ENV")
            val defaultEnvironment = if (useTestingEnv) Environment.TESTING else Environment.PRODUCTION
            // If the filter extra is absent or fails to unparcel, a filter is built for the
            // default environment with CHILDISH added. The default is testing when USE_TESTING_ENV
            // is true and production otherwise.
            val filter = try {
                bundle.getParcelable<Filter>("com.yandex.passport.ACCOUNTS_FILTER")
                    ?: Filter.Builder().from(defaultEnvironment).addAccountType(AccountType.CHILDISH).build()
            } catch (e: Exception) {
                Filter.Builder().from(defaultEnvironment).addAccountType(AccountType.CHILDISH).build()
            }
            // The extra is used as an index into PassportTheme.values(). A missing extra reads as
            // 0, the first constant, and an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            val theme = PassportTheme.values()[bundle.getInt("com.yandex.passport.THEME")]
            val uid = Uid.fromBundle(bundle)
            // A raw uid value is only used when no Uid was passed and the value is positive
            val selectedAccountUid = if (uid == null && bundle.containsKey("com.yandex.auth.UID_VALUE")) {
                val uidValue = bundle.getLong("com.yandex.auth.UID_VALUE")
                // The raw value is placed in the filter's environment. For example, UID_VALUE 123
                // gives Uid.from(filter.environment, 123), while 0 or -5 gives null.
                if (uidValue > 0L) Uid.from(filter.environment, uidValue) else null
            } else {
                uid
            }
            val loginHint = bundle.getString("com.yandex.auth.LOGIN_HINT")
            val forceConfirm = bundle.getBoolean("com.yandex.auth.FORCE_CONFIRM")
            val loginProperties = LoginProperties.Builder()
                .apply {
                    isAccountSelected = true
                    setFilter(filter)
                    setTheme(theme)
                    this@apply.loginHint = loginHint
                    selectAccount(selectedAccountUid)
                    analyticsSource = "passport/authsdk"
                }
                .build()
            val fingerprint = callerApplicationId?.let {
                try {
                    AppSignature.fromPackage(activity.packageManager, it).fingerprint()
                } catch (e: Exception) {
                    null
                }
            }
            // Requests built from separate extras never carry a turbo app identifier, so
            // turboAppUrl is always null for them.
            return AuthSdkProperties(
                clientId,
                scopes,
                responseType,
                loginProperties,
                forceConfirm,
                selectedAccountUid,
                callerApplicationId,
                fingerprint,
                turboAppIdentifier = null
            )
        }
    }
}
