/*
 * Security error built on PassportWrapperException, passing its message and zero.
 */
package com.yandex.passport.api.exception;

public final class ApiSecurityException extends PassportWrapperException {

    public ApiSecurityException(String message) {
        super(message, 0);
    }
}
