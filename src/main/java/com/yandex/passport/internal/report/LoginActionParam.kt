/*
 * Reports a LoginAction under login_action.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.LoginAction

class LoginActionParam(loginAction: LoginAction) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "login_action"
    }

    /**
     * Uses the action's toString, so the reported text follows however LoginAction renders itself.
     */
    override val value: String = loginAction.toString()
}
