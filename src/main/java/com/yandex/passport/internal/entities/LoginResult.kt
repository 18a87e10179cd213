/*
 * Holds the outcome of a login (the account Uid, the LoginAction taken and an optional
 * additional-action response string) and rebuilds it from a result Bundle. fromBundle needs both
 * the environment and uid keys. With them present, it builds the Uid and looks up the action by
 * position. Without them, it throws, choosing UnsupportedActionException when the bundle carries
 * url and purpose keys instead. equals and hashCode compare all three fields.
 */
package com.yandex.passport.internal.entities

import actions.AdditionalActionResponse
import android.os.Bundle
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.api.exception.UnsupportedActionException
import com.yandex.passport.internal.Environment

class LoginResult(
    val uid: Uid,
    val loginAction: LoginAction,
    val additionalActionResponse: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResult) return false

        return uid == other.uid &&
                loginAction == other.loginAction &&
                additionalActionResponse == other.additionalActionResponse
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + loginAction.hashCode()
        // A null response contributes 0, matching equals, which treats two null responses as
        // equal.
        result = 31 * result + (additionalActionResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A non-null response is rendered through AdditionalActionResponse's toString rather than
        // printed as the raw string; a null response prints as null.
        val safeResponse = if (additionalActionResponse == null) "null" else AdditionalActionResponse(additionalActionResponse).toString()
        return "LoginResult(uid=$uid, loginAction=$loginAction, additionalActionResponse=$safeResponse)"
    }

    companion object Factory {

        @JvmStatic
        fun fromBundle(bundle: Bundle?): LoginResult {
            val hasInfo = bundle != null &&
                    bundle.containsKey("passport-login-result-environment") &&
                    bundle.containsKey("passport-login-result-uid")

            val loginResult = if (hasInfo) {
                val environmentInteger = bundle.getInt("passport-login-result-environment")
                val uidValue = bundle.getLong("passport-login-result-uid")
                // Only the environment and uid keys are checked above: a missing action key reads
                // as 0 from getInt, giving the first LoginAction constant, and a missing
                // additional-action key gives null.
                val loginActionInteger = bundle.getInt("passport-login-action")
                val additionalActionResponse = bundle.getString("passport-login-additional-action")

                val uid = Uid.create(
                    Environment.fromInteger(environmentInteger),
                    uidValue
                )
                // The stored integer is a position in LoginAction.values(), so reordering the enum
                // changes which action an existing bundle decodes to.
                val loginAction = LoginAction.values()[loginActionInteger]
                LoginResult(uid, loginAction, additionalActionResponse)
            } else {
                null
            }

            if (loginResult != null) {
                return loginResult
            }

            val hasWebAm = bundle != null &&
                    bundle.containsKey("passport-result-url") &&
                    bundle.containsKey("passport-result-purpose")

            if (hasWebAm) {
                throw UnsupportedActionException("PassportAuthorizationResult.OpenUrl")
            } else {
                throw PassportWrapperException("Error parsing LoginResult")
            }
        }
    }
}
