/*
 * Reports that the named action is not supported on the deprecated API.
 */
package com.yandex.passport.api.exception

public class UnsupportedActionException(action: String) :
    PassportException("Action $action is not supported on deprecated api")
