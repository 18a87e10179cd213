/*
 * Keeps the active ChallengeBase built by createModel and defines its states: Loading while
 * checking, Web with a page to await, and Result with the outcome.
 */
package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.common.web.WebResult

abstract class ChallengeViewModel : ViewModel() {

    var challenge: ChallengeBase? = null

    abstract fun createModel(uid: Uid): ChallengeBase

    sealed interface ChallengeState {
        object Loading : ChallengeState

        data class Web(val data: WebResult<Boolean>) : ChallengeState

        data class Result(val result: Boolean) : ChallengeState
    }
}
