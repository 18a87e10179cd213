package app.account

/**
 * Passport call made by [AccountManagerImpl] once the user has logged out.
 */
internal suspend fun logoutPassportCall(owner: AccountManagerImpl) =
    owner.passportApi.get().loadAccounts(owner.passportFilter.get())
