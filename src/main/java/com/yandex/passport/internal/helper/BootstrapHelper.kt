package com.yandex.passport.internal.helper

import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Runs the first-start preparation of the account storage once per install before accounts are read.
 * Accounts shared by other apps through SSO are not imported here: the SSO providers are not part of
 * this build.
 */
class BootstrapHelper(private val preferenceStorage: PreferenceStorage) {

    @Synchronized
    fun bootstrap() {
        if (!preferenceStorage.isBootstrapped) {
            preferenceStorage.isBootstrapped = true
        }
    }
}
