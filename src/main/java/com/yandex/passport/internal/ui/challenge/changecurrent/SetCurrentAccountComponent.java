/*
 * Supplies SetCurrentAccountChallenge instances through a Provider. Its builder must be given the
 * account Uid and the view model, each setter returning the builder for chaining, before build()
 * creates the component.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.entities.Uid;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public interface SetCurrentAccountComponent {

    @NotNull
    Provider<SetCurrentAccountChallenge> getSessionProvider();

    interface SetCurrentAccountComponentBuilder {
        @NotNull
        SetCurrentAccountComponentBuilder uid(@NotNull Uid uid);
        @NotNull
        SetCurrentAccountComponentBuilder viewModel(@NotNull SetCurrentAccountViewModel viewModel);
        @NotNull
        SetCurrentAccountComponent build();
    }

}
