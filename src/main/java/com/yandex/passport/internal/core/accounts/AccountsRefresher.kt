/*
 * Refreshes a stored account by fetching its user info and, when a feature flag is on, also
 * updating its children info and fetching its upgrade status, both concurrently. refresh starts
 * the two jobs, and refreshModernAccountIfNecessary awaits both and folds each non-null result
 * into a copy of the account. It then persists only the parts that actually arrived. A null from
 * either job means there is nothing new for that part, so the account is kept as it was.
 * updateUserInfoMeta is a separate path that records a fresh timestamp-and-tag meta and rebuilds
 * user info from a given body.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.SyncReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import java.io.IOException
import com.yandex.passport.internal.report.reporters.PlaceParam
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.internal.upgrader.FetchUpgradeStatusUseCase
import com.yandex.passport.internal.upgrader.SourceType
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import logging.LogLevel
import logging.Logger
import time.TimeUtils

internal class AccountsRefresher(
    coroutineDispatchers: CoroutineComponent,
    val timeout: Long,
    val accountsUpdater: AccountsUpdater,
    val clock: TimeProvider,
    val getUserInfoRequest: GetUserInfoRequest,
    val getUpgradeStatusUseCase: FetchUpgradeStatusUseCase,
    val updateChildrenInfoUseCase: UpdateChildrenInfoUseCase,
    val syncReporter: SyncReporter,
    val getAllUserInfoUseCase: GetAllUserInfoUseCase,
    val flagRepository: FlagRepository,
    val databaseHelper: DatabaseHelper,
    val uiLanguage: LocaleProvider,
) {

    /**
     * SupervisorJob keeps a failure in one async job from cancelling its sibling; the failure is
     * rethrown where that Deferred is awaited.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatchers.mainDispatcher)

    suspend fun fetchUserInfo(account: ModernAccount, tag: String?): UserInfo? {
        val result = getUserInfoRequest.execute(
            GetUserInfoRequest.Params(account.masterToken, account.uid.getEnvironment2(), false, false, null, tag)
        )
        // A network (I/O) failure yields no result instead of an exception.
        val response = result.getOrElse { e ->
            if (e is IOException) {
                // A network failure becomes null, which callers downstream treat as "no new user
                // info" rather than an error.
                null
            } else {
                // Only PassportException failures invalidate the master token before rethrowing;
                // any other non-IO exception propagates untouched.
                if (e is PassportException) {
                    accountsUpdater.invalidateMasterToken(account, PlaceParam.REFRESH_MODERN_ACCOUNT)
                }
                throw e
            }
        }
        return response?.userInfo
    }

    /**
     * Reads the account's user info and, where the flag asks for it, its children and upgrade
     * status again, side by side, and stores what came.
     */
    suspend fun refresh(account: ModernAccount): ModernAccount {
        // The account's current eTag is sent as the request tag.
        val userInfo = coroutineScope.async { fetchUserInfo(account, account.userInfo.eTag) }
        val upgradeStatus = coroutineScope.async {
            // With the flag off this job yields null, so neither children info nor the
            // upgrade-status stash entry is touched.
            if (!flagRepository.get(FeatureFlags.CommonFlags.superMegaInfoEnabled)) return@async null
            // Children info is updated before the upgrade status fetch; its own result is not used
            // here.
            updateChildrenInfoUseCase(account)
            // A failed fetch is turned into null by getOrNull instead of throwing.
            getUpgradeStatusUseCase(FetchUpgradeStatusUseCase.FetchUpgradeStatusParams(account.uid, SourceType.REGULAR)).getOrNull()
        }
        // Exceptions from either job surface during the awaits inside this call.
        return refreshModernAccountIfNecessary(account, userInfo, upgradeStatus, AnalyticsEvents.CoreEvent.synchronization)
    }

    /**
     * Awaits the deferreds in order and returns at the first non-null value; with no arguments it
     * returns false.
     */
    suspend fun anyHas(vararg states: Deferred<*>): Boolean {
        for (state in states) {
            if (checkCondition(state)) {
                return true
            }
        }
        return false
    }

    suspend fun refreshModernAccountIfNecessary(
        account: ModernAccount,
        userInfoState: Deferred<UserInfo?>,
        upgradeInfoState: Deferred<UpgradeStatus?>,
        event: AnalyticsEvents.CoreEvent
    ): ModernAccount {
        // User info is applied first and the upgrade status is layered onto that copy, so the
        // result carries both.
        val withUserInfo = applyUserInfo(account, userInfoState)
        val result = applyUpgradeStatus(withUserInfo, upgradeInfoState)

        // Awaiting an already completed Deferred returns the same value again without re-running
        // the job.
        if (checkCondition(userInfoState)) {
            accountsUpdater.updateAccount(result, event)
        }
        if (checkCondition(upgradeInfoState)) {
            // The value was just checked to be non-null; its enum ordinal is stored as a string,
            // matching applyUpgradeStatus.
            accountsUpdater.updateStash(
                result,
                StashKey.UPGRADE_STATUS to upgradeInfoState.await()!!.ordinal.toString()
            )
        }

        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "refreshModernAccountIfNecessary: refreshed $result")
        }
        return result
    }

    fun updateUserInfoMeta(account: ModernAccount, timestamp: Long, tag: String, body: String): ModernAccount {
        // The meta combines the given timestamp and tag.
        val userInfoMeta = UserInfo.buildTag(TimeUtils(timestamp), tag)
        accountsUpdater.updateUserInfoMeta(account, userInfoMeta)

        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "refreshModernAccountIfNecessary: touched $account")
        }
        // Returns a copy of the account whose user info is parsed from the supplied body under the
        // new meta.
        return account.copy(userInfo = UserInfo.fromBodyAndTag(body, userInfoMeta))
    }

    /**
     * A non-null result is the signal that the job produced data worth storing.
     */
    suspend fun checkCondition(state: Deferred<*>): Boolean = state.await() != null

    suspend fun applyUpgradeStatus(account: ModernAccount, upgradeInfoState: Deferred<UpgradeStatus?>): ModernAccount {
        val status = upgradeInfoState.await()
        return if (status != null) {
            // For example, the third enum constant is stored as "2".
            account.copy(stash = account.stash.withValue(StashKey.UPGRADE_STATUS, status.ordinal.toString(), true))
        } else {
            account
        }
    }

    suspend fun applyUserInfo(account: ModernAccount, userInfoState: Deferred<UserInfo?>): ModernAccount {
        val userInfo = userInfoState.await()
        return if (userInfo != null) account.copy(userInfo = userInfo) else account
    }
}
