/*
 * Completes an account refresh from three deferred requests and returns the refreshed account, or
 * the result of the metadata update.
 */
package com.yandex.passport.internal.core.accounts

import kotlinx.coroutines.Deferred

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.api.UpgradeStatus

// Дожидается userInfo; если один из запросов требует обновления, обновляет аккаунт целиком, иначе только метаданные userInfo
internal suspend fun refreshAccountInfoFinalContinuation(userInfoAsync: Deferred<*>, mAccountsRefresher: AccountsRefresher, permissionsAsync: Deferred<UserInfo?>, masterTokenAsync: Deferred<UpgradeStatus?>, account: ModernAccount, coreEventReporter: AnalyticsEvents.CoreEvent, accountLastAction: Long, login: String, updatedAccountBody: String?) : ModernAccount? {
    // The user info result is awaited only to fix the order of steps; its value is not used.
    userInfoAsync.await()
    // The permissions and master token deferreds are passed on unawaited, so AccountsRefresher
    // decides how to read them.
    if (mAccountsRefresher.anyHas(permissionsAsync, masterTokenAsync)) {
        return mAccountsRefresher.refreshModernAccountIfNecessary(account, permissionsAsync, masterTokenAsync, coreEventReporter)
    } else {
        // A null updatedAccountBody makes error() throw an IllegalStateException, so this path
        // requires a body.
        return mAccountsRefresher.updateUserInfoMeta(account, accountLastAction, login, updatedAccountBody ?: error("no body in this userinfo"))
    }
}
