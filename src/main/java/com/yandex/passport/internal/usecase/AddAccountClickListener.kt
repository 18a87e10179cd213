package com.yandex.passport.internal.usecase

import com.yandex.passport.internal.core.accounts.AccountsUpdater
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] when the account removal that it is handed to ends. */
internal class AddAccountClickListener(private val continuation: CancellableContinuation<Unit>) : AccountsUpdater.UpdateCallback {

    override fun onSuccess() = continuation.resume(Unit)

    override fun onFailure(ex: Exception) = continuation.resumeWithException(ex)
}
