/*
 * Turns the callback-based account deletion into a blocking call. It finds the account by uid and
 * gives the updater a callback that records any failure and releases a one-count latch. It then
 * waits on that latch and rethrows the recorded failure, wrapped.
 */
package com.yandex.passport.internal.core.accounts

import android.content.Context
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.ReportSource
import logging.LogLevel
import logging.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Removes the account from the system.
 */
class AccountRemover(
    val context: Context,
    private val accountsRetriever: ImmediateAccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
    val eventReporter: EventReporter
) {

    /**
     * Blocks until the removal callback reports success or failure.
     */
    @Throws(PassportWrapperException::class)
    fun removeAccount(
        uid: Uid,
        logout: Boolean,
        revokePlace: ReportSource
    ) {
        // If no modern account matches the uid, it returns quietly, deleting nothing and throwing
        // nothing.
        val account: ModernAccount = accountsRetriever.retrieveAccounts().getModernAccountByUid(uid)
            ?: return

        val exception = AtomicReference<Exception>()
        // The callback holds the latch and the reference, and may run on another thread; the
        // reference carries its failure back here.
        val latch = CountDownLatch(1)

        accountsUpdater.deleteAccount(
            account,
            RemovalCallback(latch, exception, uid),
            logout,
            revokePlace
        )
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // An interrupt during the wait also surfaces as PassportWrapperException, so callers
            // handle a single exception type.
            throw PassportWrapperException("timeout while waiting for account removal")
        }
        // This is reached only after the latch opens; a null value means onSuccess ran.
        exception.get()?.let { throw PassportWrapperException(it) }
    }

    private class RemovalCallback(
        private val latch: CountDownLatch,
        private val reference: AtomicReference<Exception>,
        private val uid: Uid,
    ) : AccountsUpdater.UpdateCallback {

        override fun onFailure(ex: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "removeAccount: uid=$uid", ex)
            }
            // The exception is stored before countDown so that the released waiter finds it set.
            reference.set(ex)
            latch.countDown()
        }

        override fun onSuccess() {
            latch.countDown()
        }
    }

    companion object {
        @JvmField
        val SUPPORTED_PACKAGES = arrayOf(
            "ru.yandex.mail",
            "ru.yandex.disk",
            "com.yandex.passport.testapp",
            "yandex.auto"
        )
    }
}
