/*
 * An IOException that carries any throwable as its cause.
 */
package com.yandex.passport.api.exception;

import java.io.IOException;

public final class ApiIoException extends IOException {

    public ApiIoException(Throwable cause) {
        super(cause);
    }
}
