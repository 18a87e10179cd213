/*
 * Wraps a CommandError for a named method, and uses the error's message as the exception message.
 */
package com.yandex.passport.sloth.command

internal class CommandException(
    val methodName: String,
    val detail: String?,
    val error: CommandError,
) : Exception(error.message)
