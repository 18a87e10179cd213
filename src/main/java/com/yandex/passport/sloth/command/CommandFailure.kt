package com.yandex.passport.sloth.command

/**
 * The answer of a command to the web page, sent as the JSON text of [toJson].
 */
interface CommandFailure {
    fun toJson(): String
}
