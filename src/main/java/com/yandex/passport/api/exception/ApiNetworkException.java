/*
 * Network error exception passing its message and zero to PassportException.
 */
package com.yandex.passport.api.exception;

public final class ApiNetworkException extends PassportException {

    public ApiNetworkException(final String message) {
        super(message, 0);
    }
}
