/*
 * Exception with no message, using the superclass's no-argument constructor.
 */
package com.yandex.passport.api.exception;

public final class EmptyApiException extends PassportException {
}
