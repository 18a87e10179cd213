/*
 * Wraps a request id as the always-enabled request_id report parameter.
 */
package com.yandex.passport.internal.report

internal class RequestIdParam(requestId: String) : ReportParam {
    override val name: String = "request_id"
    override val value: String = requestId
    override val isEnabled: Boolean = true
}
