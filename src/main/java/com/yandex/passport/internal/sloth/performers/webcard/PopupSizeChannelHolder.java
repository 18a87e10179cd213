package com.yandex.passport.internal.sloth.performers.webcard;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * Shared channel for popup sizes, where a late collector still gets the last size sent.
 */
public final class PopupSizeChannelHolder {
    // shared flow replaying the latest value, other settings default
    @NotNull
    public final MutableSharedFlow<Object> channel = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
}
