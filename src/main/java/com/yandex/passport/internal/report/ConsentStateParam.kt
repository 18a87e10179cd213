/*
 * Maps a ConsentState to a short text under the name state.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.usecase.ChallengeCheckUseCase.ConsentState

internal class ConsentStateParam(state: ConsentState) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "state"
    }

    /**
     * Passed and denied give fixed labels. Only needed adds detail: its url goes through
     * CommonUrl.describe and follows a needed: prefix.
     */
    override val value: String = when (state) {
        ConsentState.PassedState -> "passed"
        is ConsentState.DeniedState -> "denied"
        is ConsentState.NeededState -> "needed:" + CommonUrl.describe(state.url)
    }
}
