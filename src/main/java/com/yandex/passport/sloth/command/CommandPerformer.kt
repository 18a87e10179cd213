package com.yandex.passport.sloth.command

import either.Either

/**
 * Carries out one command of the web page with its data and answers it.
 */
interface CommandPerformer<D> {
    suspend fun perform(data: D): Either<CommandFailure, CommandError>
}
