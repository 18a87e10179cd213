/*
 * Reports an already-string uid under the same uid name as UidParam.
 */
package com.yandex.passport.internal.report

internal class UidStringParam(uid: String) : ReportParam {
    override val name: String = "uid"
    override val value: String = uid
    override val isEnabled: Boolean = true
}
