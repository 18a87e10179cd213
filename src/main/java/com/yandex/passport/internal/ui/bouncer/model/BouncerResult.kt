/*
 * Models how the bouncer flow can end as a sealed interface, so a `when` over it can be
 * exhaustive. Success carries the account and its extras; the other variants hold a URL with a
 * purpose, a pending, cancelled or dismissed marker, a tagged error, or a thrown exception.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import secret.Secret
import java.util.EnumSet

internal sealed interface BouncerResult {
    /**
     * The default skipFinishRegistrationActivities is a new empty EnumSet built for each instance,
     * so instances never share one set.
     */
    data class Success(
        val masterAccount: MasterAccount,
        val clientToken: ClientToken?,
        val loginAction: LoginAction,
        val paymentAuthArguments: PaymentAuthArguments? = null,
        val additionalActionResponse: String? = null,
        val phoneNumber: String? = null,
        val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities> = EnumSet.noneOf(
            FinishRegistrationActivities::class.java
        )
    ) : BouncerResult {
        /**
         * Wraps additionalActionResponse in Secret before printing it, so its text comes from
         * Secret's toString; a null value still prints as null.
         */
        override fun toString(): String =
            "Success(masterAccount=$masterAccount, clientToken=$clientToken, loginAction=$loginAction, " +
                    "paymentAuthArguments=$paymentAuthArguments, " +
                    "additionalActionResponse=${additionalActionResponse?.let { Secret(it) }}, " +
                    "phoneNumber=$phoneNumber, " +
                    "skipFinishRegistrationActivities=$skipFinishRegistrationActivities)"
    }

    data class OpenUrl(val url: CommonUrl, val purpose: String) : BouncerResult

    /**
     * This is the result a BouncerState starts with.
     */
    object Processing : BouncerResult

    object Cancelled : BouncerResult

    object Dismissed : BouncerResult

    data class Error(val tag: String, val description: String) : BouncerResult

    data class Exception(val throwable: Throwable) : BouncerResult
}
