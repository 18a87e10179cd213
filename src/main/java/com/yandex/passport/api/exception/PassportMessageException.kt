/*
 * Concrete PassportException whose only content is the message it is given.
 */
package com.yandex.passport.api.exception

public class PassportMessageException(message: String) : PassportException(message)
