package com.yandex.passport.api.exception

/**
 * A sign-in with the given credentials failed for a reason the public exceptions do not name; the
 * failure is the cause.
 */
public class AuthorizationFailedException(cause: Throwable?) : PassportException("Authorization failed", cause)
