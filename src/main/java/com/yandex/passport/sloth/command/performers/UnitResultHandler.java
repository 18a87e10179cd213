package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.command.CommandCallback;
import com.yandex.passport.sloth.command.CommandPerformer;
import com.yandex.passport.sloth.command.EmptyResult;

import kotlin.Unit;

import result.ResultHolder;

/**
 * Performs a command without data and always answers with an empty success.
 */
public final class UnitResultHandler implements CommandPerformer<Unit> {

    @Override
    public final Object performCommand(Object result, CommandCallback callback) {
        // The cast checks that the argument is a Unit; any other value throws ClassCastException
        // before a result is built.
        Unit unit = (Unit) result;
        EmptyResult emptyResult = EmptyResult.INSTANCE;
        // The callback is never used; the answer is always an immediate success.
        return new ResultHolder.Success<>(emptyResult);
    }
}
