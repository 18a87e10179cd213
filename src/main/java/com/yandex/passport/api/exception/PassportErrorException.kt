/*
 * Concrete PassportException that only carries a caller-supplied message.
 */
package com.yandex.passport.api.exception

public class PassportErrorException(message: String) : PassportException(message)
