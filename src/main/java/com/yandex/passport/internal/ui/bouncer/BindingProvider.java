/*
 * Exposes a BouncerComponent.Holder's value as a Provider, reading holder.value anew on each get
 * so later assignments to the holder are seen.
 */
package com.yandex.passport.internal.ui.bouncer;

import javax.inject.Provider;

public final class BindingProvider implements Provider {
    public final BouncerComponent.Holder holder;

    public BindingProvider(BouncerComponent.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return holder.value;
    }
}
