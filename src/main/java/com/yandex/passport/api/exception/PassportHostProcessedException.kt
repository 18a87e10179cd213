/*
 * Serializable exception that holds error strings and lists them in its message; fromSlothErrors
 * builds one by mapping each ErrorCode to its value, in order.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.sloth.ErrorCode
import kotlinx.serialization.Serializable

@Serializable
public class PassportHostProcessedException(public val errors: List<String>)
    : PassportException("Host-processed errors: $errors") {
    public companion object {
        public fun fromSlothErrors(errors: List<ErrorCode>): PassportHostProcessedException {
            return PassportHostProcessedException(errors.map { it.value })
        }
    }
}
