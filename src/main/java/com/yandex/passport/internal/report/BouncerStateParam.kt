/*
 * Reports a BouncerUiState under the name state, using describeBouncerUiState for the text.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.describeBouncerUiState

internal class BouncerStateParam(state: BouncerUiState) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "state"
    }

    /**
     * Described once at construction, so the value shows the state as it was when the param was
     * built.
     */
    override val value: String = describeBouncerUiState(state)
}
