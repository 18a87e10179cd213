/*
 * Holds a shared flow with no replay and no buffer: emit suspends until every subscriber has taken
 * the value, and a value emitted while nothing is subscribed is dropped.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

public final class UserMenuItemHolder {
    // shared flow created with all default settings
    @NotNull
    public final MutableSharedFlow<Object> channel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
}
