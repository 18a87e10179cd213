package com.yandex.passport.internal.report

import com.yandex.passport.api.LoginAction

/**
 * Reports the LoginAction through its toString under the key "login_action".
 */
class LoginActionParam(loginAction: LoginAction) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "login_action"
    }

    override val value: String = loginAction.toString()
}
