/*
 * Wraps an application id as the always-enabled app_id report parameter.
 */
package com.yandex.passport.internal.report

internal class AppIdParam(appId: String) : ReportParam {
    override val name: String = "app_id"
    override val value: String = appId
    override val isEnabled: Boolean = true
}
