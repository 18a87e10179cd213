package com.yandex.passport.internal.helper

import android.content.Context
import com.yandex.passport.internal.sso.SsoAccountProvider
import com.yandex.passport.internal.sso.SsoContentProvider
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Runs the first-start preparation of the account storage once per install before accounts are read.
 * Accounts shared by other apps through SSO are not imported here: no file says how the SSO providers
 * that the four-argument form takes do that.
 */
class BootstrapHelper(private val preferenceStorage: PreferenceStorage) {

    /** The form that `SsoAccountHelperProvider` builds. */
    internal constructor(
        context: Context,
        preferenceStorage: PreferenceStorage,
        ssoContentProvider: SsoContentProvider,
        ssoAccountProvider: SsoAccountProvider,
    ) : this(preferenceStorage)

    @Synchronized
    fun bootstrap() {
        if (!preferenceStorage.isBootstrapped) {
            preferenceStorage.isBootstrapped = true
        }
    }
}
