/*
 * Carries a message together with the list of flow error codes.
 */
package com.yandex.passport.api.exception

public class FlowErrorException(message: String, public val flowErrorCodes: List<String>) :
    PassportException(message)
