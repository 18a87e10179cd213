/*
 * Gives access to a bouncer screen's three parts: its layout, the BouncerResultHandler that
 * renders it, and the source of user wishes.
 */
package com.yandex.passport.internal.ui.bouncer;

import org.jetbrains.annotations.NotNull;

public interface BouncerScreen {
    @NotNull
    BouncerLayout getUi();

    @NotNull
    BouncerResultHandler getRenderer();

    @NotNull
    BouncerWishSource getWishSource();
}
