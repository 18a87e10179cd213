package com.yandex.passport.internal.report

import com.yandex.passport.api.AutoLoginMode

/**
 * The autologin mode in use, reported under the key "mode" as the mode's name.
 */
internal class ModeEvent(mode: AutoLoginMode) : ReportParam {
    override val name: String = "mode"
    override val value: String = mode.toString()
    override val isEnabled: Boolean = true
}
