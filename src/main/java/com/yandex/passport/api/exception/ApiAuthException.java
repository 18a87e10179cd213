/*
 * Exception for authentication errors, built from a message.
 */
package com.yandex.passport.api.exception;

public final class ApiAuthException extends PassportException {

    /**
     * The int argument is ignored and zero is passed upward instead.
     */
    public ApiAuthException(final String message, final int ignored) {
        super(message, 0);
    }

    public ApiAuthException(String message) {
        super(message);
    }
}
