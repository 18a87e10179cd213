/*
 * Signals a forbidden action; it takes no arguments and always uses one fixed message.
 */
package com.yandex.passport.api.exception

public class ActionForbiddenException public constructor() : PassportException("Action is forbidden")
