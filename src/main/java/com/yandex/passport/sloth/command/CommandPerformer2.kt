package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.data.SlothParams
import either.Either

/**
 * A [CommandPerformer] that also needs the parameters the sloth session was opened with.
 */
interface CommandPerformer2<D> {
    suspend fun perform(params: SlothParams, data: D): Either<CommandFailure, CommandError>
}
