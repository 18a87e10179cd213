/*
 * Wraps a state string as the always-enabled state report parameter.
 */
package com.yandex.passport.internal.report

internal class StateParam(state: String) : ReportParam {
    override val name: String = "state"
    override val value: String = state
    override val isEnabled: Boolean = true
}
