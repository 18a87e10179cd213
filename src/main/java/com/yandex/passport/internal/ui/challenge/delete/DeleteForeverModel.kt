package com.yandex.passport.internal.ui.challenge.delete

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.DeleteAccountResult
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.ReportSource
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The delete-forever flow of the account [uid]: the user's answers come in through [sendEvent],
 * the outcome goes to [result]. A confirmed deletion removes the account from the device, its
 * tokens revoked (AccountRemover).
 */
internal class DeleteForeverModel(
    private val uid: Uid,
    private val accountRemover: AccountRemover,
) : BaseViewModel() {

    /** What the user did on the delete-forever screen. */
    sealed interface DeleteForeverEvent {
        /** Went back: nothing is deleted. */
        object Back : DeleteForeverEvent

        /** Went on past a deletion that already happened. */
        object Proceed : DeleteForeverEvent

        /** Confirmed the deletion. */
        object DeleteForeverConfirmed : DeleteForeverEvent

        /** Dismissed the screen: nothing is deleted. */
        object Dismiss : DeleteForeverEvent

        /** The screen failed with [error]. */
        class Error(val error: Throwable) : DeleteForeverEvent
    }

    val result = SingleLiveEvent<DeleteAccountResult>()

    fun sendEvent(event: DeleteForeverEvent) {
        when (event) {
            DeleteForeverEvent.DeleteForeverConfirmed -> deleteForever()
            DeleteForeverEvent.Back, DeleteForeverEvent.Dismiss -> result.postValue(DeleteAccountResult.Cancelled)
            DeleteForeverEvent.Proceed -> result.postValue(DeleteAccountResult.Success)
            is DeleteForeverEvent.Error -> result.postValue(DeleteAccountResult.Failed(event.error))
        }
    }

    /** Removes the account on an IO thread (AccountRemover blocks until the system is done). */
    private fun deleteForever() {
        showProgressData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val outcome = runCatching { accountRemover.removeAccount(uid, true, ReportSource.DELETE_ACCOUNT_USE_CASE) }
            showProgressData.postValue(false)
            result.postValue(outcome.fold({ DeleteAccountResult.Success }, { DeleteAccountResult.Failed(it) }))
        }
    }
}
