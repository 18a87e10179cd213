/*
 * Refreshes an account's web cookies. It finds the modern account by uid, sends its master token
 * to the cookie-by-token request in the uid's environment, and on success both writes the returned
 * cookies through AuthCookieDependencies and returns them as an AuthCookie. A missing account
 * throws AccountNotFoundException before any request.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDependencies
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.GetCookieByTokenRequest

/**
 * Fetches fresh web cookies for the master token of the account with the given uid and stores
 * them in place of the old ones.
 */
internal class UpdateAuthCookiePerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val getCookieByTokenRequest: GetCookieByTokenRequest,
    private val authCookieDependencies: AuthCookieDependencies,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<AuthCookie> = runBlockingCatchingFlat {
        method as PassportMethod.UpdateAuthCookieMethod
        val uid = method.uidArgument.value
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        getCookieByTokenRequest.execute(
            GetCookieByTokenRequest.Params(uid.getEnvironment2(), account.masterToken.requireValue())
        ).map {
            // The insert runs inside map, so only a successful answer is written; a failed request
            // leaves the stored cookies as they were.
            authCookieDependencies.insert(AuthCookieEntity(uid, it.cookies))
            AuthCookie(uid, it.cookies)
        }
    }
}
