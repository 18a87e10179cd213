/*
 * Reads the Bundle from an account-removal future and reports through the callback: failure if the
 * result throws or its boolean flag is false, otherwise success followed by a blocking tombstone
 * read for the account name.
 */
package com.yandex.passport.internal.core.accounts

import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.os.Bundle
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import logging.Logger

internal class RemoveAccountResultHandler(
    private val future: AccountManagerFuture<Bundle>,
    private val callback: AccountsUpdater.UpdateCallback,
    private val helper: AndroidAccountManagerHelper,
    private val accountName: String?
) : () -> Unit {
    override operator fun invoke() {
        val result = try {
            // Blocks until the removal finishes; any exception becomes a wrapped failure and ends
            // handling.
            future.result
        } catch (e: Exception) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Remove account result unavailable: $e")
            callback.onFailure(RuntimeException("Failed to remove account", e))
            return
        }
        // A missing key reads as false, so it counts as failure.
        val received = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)
        if (received) {
            callback.onSuccess()
            // Runs after onSuccess and holds the calling thread until readTombstone returns.
            runBlocking {
                helper.backendClient.readTombstone(accountName)
            }
        } else {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Remove account result $received")
            callback.onFailure(RuntimeException("Failed to remove account"))
        }
    }
}
