/*
 * Exposes the BouncerStore a component works with; getModel is declared never to return null.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import org.jetbrains.annotations.NotNull;

public interface ModelHolder {
    @NotNull
    BouncerStore getModel();
}
