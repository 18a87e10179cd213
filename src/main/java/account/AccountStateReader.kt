package account

import app.account.AccountManagerImpl

class AccountStateReader(
    val accountManager: AccountManagerImpl
) {

    /**
     * Возвращает результат запроса OAuth-токена у accountManager.
     */
    suspend fun readAccountState() = accountManager.getOAuthToken()
}
