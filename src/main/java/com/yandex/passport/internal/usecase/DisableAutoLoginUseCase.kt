package com.yandex.passport.internal.usecase

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.storage.PreferenceStorage

/** Marks each of the given accounts as opted out of autologin, so a later start signs none in. */
class DisableAutoLoginUseCase(
    private val preferenceStorage: PreferenceStorage,
) {
    operator fun invoke(accounts: List<ModernAccount?>) {
        for (account in accounts) {
            if (account != null) {
                preferenceStorage.forUid(account.uid).autologinDisabled = true
            }
        }
    }
}
