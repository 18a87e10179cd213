/*
 * Exception for server errors, built from a message only.
 */
package com.yandex.passport.api.exception;

public final class ApiServerException extends PassportException {

    public ApiServerException(final String message) {
        super(message);
    }
}
