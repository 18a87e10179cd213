/*
 * Signals a failed login with one fixed message and no arguments.
 */
package com.yandex.passport.api.exception

public class LoginFailedException : PassportException("Login failed")
