/*
 * Defines the closed set of events the bouncer can emit. Singleton objects signal plain
 * transitions with no payload, and data classes carry what the receiver needs, such as a uid,
 * error codes, a finished account or a URL.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.sloth.ErrorCode

internal sealed interface BouncerEvent {
    object Reset : BouncerEvent
    object Idle : BouncerEvent
    object Dismiss : BouncerEvent
    data class DeletedAccountAuth(val uid: Uid) : BouncerEvent
    data class Relogin(val uid: Uid) : BouncerEvent
    data class ReportToHostErrors(val errors: List<ErrorCode>) : BouncerEvent
    /**
     * Finishing carries the account and its uid together; additionalActionResponse and phoneNumber
     * may be null when absent.
     */
    data class FinishWithResult(
        val account: MasterAccount,
        val uid: Uid,
        val loginAction: LoginAction,
        val additionalActionResponse: String?,
        val phoneNumber: String?,
    ) : BouncerEvent
    data class FinishWithOpenUrl(val url: CommonUrl, val purpose: String) : BouncerEvent
    data class SocialRequest(val socialConfigRaw: String) : BouncerEvent
    data class SamlSsoRequest(val authUrl: CommonUrl) : BouncerEvent
    data class StorePhoneNumber(val number: String) : BouncerEvent
}
