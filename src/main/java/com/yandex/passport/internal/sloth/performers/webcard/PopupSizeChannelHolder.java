package com.yandex.passport.internal.sloth.performers.webcard;

import Mi.S_2;
import Mi.U_2;

import org.jetbrains.annotations.NotNull;

/**
 * Shared channel for popup sizes, where a late collector still gets the last size sent.
 */
public final class PopupSizeChannelHolder {
    // shared flow replaying the latest value, other settings default
    @NotNull
    public final S_2 channel = U_2.a(1, 0, null, 6);
}
