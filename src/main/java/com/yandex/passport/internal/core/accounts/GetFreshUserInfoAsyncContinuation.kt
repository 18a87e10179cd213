package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.ModernAccount

/**
 * The result and any exception come straight from fetchUserInfo.
 */
suspend fun getFreshUserInfoAsyncContinuation(mAccountsRefresher: ModernAccountRefresher, account: ModernAccount, additionalToken: String) =
    mAccountsRefresher.fetchUserInfo(account, additionalToken)
