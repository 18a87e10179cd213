/*
 * Turns screen events into BouncerWish values on one shared flow, and falls back to emitting them
 * from the activity's lifecycle scope when the flow can't take them at once.
 */
package com.yandex.passport.internal.ui.bouncer

import logging.LogLevel
import logging.Logger
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.common.web.WebResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class BouncerWishSource(activity: BaseActivity) {
    val wishFlow = MutableSharedFlow<BouncerWish>()
    val scope = activity.lifecycleScope

    fun postWish(wish: BouncerWish) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "new wish $wish")
        }
        // Falls back to a suspending emit when the wish can't be taken right away
        if (!wishFlow.tryEmit(wish)) {
            scope.launch {
                wishFlow.emit(wish)
            }
        }
    }

    /** The loading screen's back is pressed. */
    fun onLoadingCancelled() = postWish(BouncerWish.Cancel)

    /**
     * The wish is emitted only after the web result is awaited, so it is lost if the lifecycle
     * scope is cancelled first.
     */
    fun wireChallengeResult(uid: Uid, challengeResult: WebResult<Boolean>) {
        scope.launch {
            // Only an exact true counts as passed; false or null both give false.
            wishFlow.emit(BouncerWish.OnChallengeResult(uid, challengeResult.result().await() == true))
        }
    }
}
