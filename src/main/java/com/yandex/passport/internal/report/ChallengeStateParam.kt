package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.ChallengeState

/** The bouncer's account-challenge stand, reported by its name under the key "challenge_state". */
internal class ChallengeStateParam(state: ChallengeState) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String = "challenge_state"
    override val value: String = state.name
}
