package auth

import app.account.AccountManagerImpl
import app.auth.BusinessAuthState

/**
 * Id of the business the current account is logged in as, or null without a business login.
 */
internal fun currentAccountId(accountManager: AccountManagerImpl): String? =
    (accountManager.businessState.value as? BusinessAuthState.BusinessLoggedIn)?.businessId
