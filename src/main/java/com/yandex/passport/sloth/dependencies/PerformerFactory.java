/*
 * Maps a CommandRequest to a CommandPerformer2 whose type parameter D is chosen at the call site.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.command.CommandRequest;
import com.yandex.passport.sloth.command.CommandPerformer2;

import org.jetbrains.annotations.NotNull;

public interface PerformerFactory {
    <D> CommandPerformer2<D> createPerformer(@NotNull CommandRequest commandRequest);
}
