/*
 * Error exception that passes its message and zero to PassportException.
 */
package com.yandex.passport.api.exception;

public final class ApiErrorException extends PassportException {

    public ApiErrorException(final String message) {
        super(message, 0);
    }
}
