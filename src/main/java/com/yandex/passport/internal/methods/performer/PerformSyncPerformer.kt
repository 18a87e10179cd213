/*
 * Triggers an account synchronization for a uid while limiting how many syncs each uid may run
 * within the profile cache lifetime. Recent sync timestamps are kept per uid in preferences
 * storage, and each call first drops the expired ones. If fewer than the limit remain, the current
 * time is recorded and the sync runs. Otherwise the limit breach is reported and the call fails.
 * Every failure goes through the error mapper, with a PassportErrorException built from the
 * original message as the default.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.AuthorizationErrorException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UserInfo2
import app.util.PerformerErrorMapper
import java.util.concurrent.TimeUnit

class PerformSyncPerformer(
    private val personProfileHelper: PersonProfileHelper,
    private val performerErrorMapper: PerformerErrorMapper
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        val performSyncMethod = method as PassportMethod.PerformSyncMethod
        return runBlockingCatching {
            val uid = performSyncMethod.uidArgument.value
            val currentTimeMillis = System.currentTimeMillis()
            // Only syncs that happened within the cache lifetime count towards the limit
            var timestamps = personProfileHelper.preferencesStorage.forUid(uid).timestamps
                .mapNotNull { timestamp ->
                    timestamp.takeIf {
                        val delta = currentTimeMillis - timestamp
                        // MILLISECONDS.toMillis returns its argument unchanged, so CACHE_LIFETIME
                        // is compared directly as a number of milliseconds.
                        delta < TimeUnit.MILLISECONDS.toMillis(PersonProfileHelper.CACHE_LIFETIME)
                    }
                }.toList()
            // With MAX_LIMIT at 10, nine recent timestamps let this call through and the stored
            // list grows to ten. The next call within the lifetime then finds ten and is refused.
            if (timestamps.size < MAX_LIMIT) {
                timestamps = timestamps + currentTimeMillis
                // The timestamp is saved before the account lookup, so a call that then fails on a
                // missing account still counts toward the limit.
                personProfileHelper.preferencesStorage.forUid(uid).timestamps = timestamps
                val account = personProfileHelper.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
                    ?: throw AccountNotFoundException(uid)
                val androidAccount = account.androidAccount
                personProfileHelper.accountSynchronizer.synchronize(androidAccount, true)
            } else {
                personProfileHelper.userInfoReporter
                    .reportVararg(UserInfo2.UserInfoLimitExceeded.instance, UidParam(uid))
                throw AuthorizationErrorException(1)
            }
        }.recoverCatching {
            throw performerErrorMapper.mapError(it, defaultException = PassportErrorException(it.message ?: ""))
        }
    }

    companion object {
        /**
         * The maximum number of syncs per uid allowed within one cache lifetime.
         */
        private const val MAX_LIMIT = 10
    }
}
