/*
 * Exception for login errors, built from a message only.
 */
package com.yandex.passport.api.exception;

public final class ApiLoginException extends PassportException {

    public ApiLoginException(final String message) {
        super(message);
    }
}
