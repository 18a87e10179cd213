package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.command.CommandRequest;
import com.yandex.passport.sloth.command.TypedCommandPerformer;

import org.jetbrains.annotations.NotNull;

public interface PerformerFactory {
    <D> TypedCommandPerformer<D> createPerformer(@NotNull CommandRequest commandRequest);
}
