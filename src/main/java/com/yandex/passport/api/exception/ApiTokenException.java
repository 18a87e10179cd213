/*
 * Token error exception passing its message and zero to PassportException.
 */
package com.yandex.passport.api.exception;

public final class ApiTokenException extends PassportException {

    public ApiTokenException(final String message) {
        super(message, 0);
    }
}
