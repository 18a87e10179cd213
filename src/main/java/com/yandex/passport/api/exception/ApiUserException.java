/*
 * User error exception passing its message and zero to PassportException.
 */
package com.yandex.passport.api.exception;

public final class ApiUserException extends PassportException {

    public ApiUserException(final String message) {
        super(message, 0);
    }

}
