/*
 * Exception for account errors, built from a message only.
 */
package com.yandex.passport.api.exception;

public final class ApiAccountException extends PassportException {

    public ApiAccountException(final String message) {
        super(message);
    }
}
