package com.yandex.passport.internal.sloth.performers.usermenu;

import Mi.S_2;
import Mi.U_2;

import org.jetbrains.annotations.NotNull;

/**
 * Shared channel that carries user menu items between the command performer and whoever collects
 * them.
 */
public final class UserMenuItemHolder {
    // shared flow created with all default settings
    @NotNull
    public final S_2 channel = U_2.a(0, 0, null, 7);
}
