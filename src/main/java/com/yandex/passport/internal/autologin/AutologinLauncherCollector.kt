package com.yandex.passport.internal.autologin

import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.launch

/**
 * Runs autologin for the picked account and emits the outcome from the performer's scope.
 */
internal class AutologinLauncherCollector(
    private val result: Result<Uid>,
    private val performer: AutologinResultLauncher
) {

    /**
     * A failed pick skips the autologin call and passes the original error through unchanged, so
     * callers see why no account was chosen.
     */
    suspend fun collect() {
        val resultError = result.exceptionOrNull()
        val loginResult = if (resultError == null) {
            performer.passportApi.performAutologin(result.getOrThrow())
        } else {
            Result.failure(resultError)
        }
        // Emission runs in the performer's scope, so collect returns without waiting for a
        // collector of the flow.
        performer.emitScope.launch {
            performer.resultFlow.emit(loginResult)
        }
    }
}
