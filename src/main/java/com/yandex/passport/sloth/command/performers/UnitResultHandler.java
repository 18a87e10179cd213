/*
 * Answers a data-less command at once with an Either.Left holding EmptyResult.INSTANCE, returning
 * it directly without using the callback or suspending.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.command.CommandError;
import com.yandex.passport.sloth.command.CommandFailure;
import com.yandex.passport.sloth.command.CommandPerformer;
import com.yandex.passport.sloth.command.EmptyResult;

import either.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Performs a command without data and always answers with an empty success.
 */
public final class UnitResultHandler implements CommandPerformer<Unit> {

    @Override
    public final Object perform(Unit result, Continuation<? super Either<? extends CommandFailure, ? extends CommandError>> callback) {
        // A null argument passes this cast too, so it still yields the empty result.
        Unit unit = (Unit) result;
        EmptyResult emptyResult = EmptyResult.INSTANCE;
        return new Either.Left<>(emptyResult);
    }
}
