/*
 * Reports a Uid in its serialized string form as the always-enabled uid parameter.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.entities.Uid

internal class UidParam(uid: Uid) : ReportParam {
    override val name: String = "uid"
    override val value: String = uid.toSerializedString()
    override val isEnabled: Boolean = true
}
