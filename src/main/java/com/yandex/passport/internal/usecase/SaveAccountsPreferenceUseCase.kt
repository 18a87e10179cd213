/*
 * Marks the preference as set for each given account in storage, then sets the global accounts
 * flag. The global flag is set even when the list is empty.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.storage.PreferenceStorage
import usecase.AbstractUseCase

/**
 * Сохраняет настройку для каждого переданного аккаунта и отмечает, что настройка аккаунтов сохранена.
 */
internal class SaveAccountsPreferenceUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val preferenceStorage: PreferenceStorage
) : AbstractUseCase<List<MasterAccount>, Unit>(coroutineDispatchers.ioDispatcher) {
    override suspend fun run(params: List<MasterAccount>): kotlin.Result<Unit> {
        for (account in params) {
            preferenceStorage.forUid(account.uid).preferenceSet = true
        }
        preferenceStorage.accountsPreferenceSet = true
        // The Result is always a success, and it is created only after all writes have run.
        return runCatching {}
    }
}
