/*
 * Supplies DeleteForeverModel instances. Its builder takes the account Uid, the view model and
 * whether a challenge is needed, each setter returning the builder for chaining, before build()
 * creates the component.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.entities.Uid;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public interface DeleteForeverSessionComponent {

    @NotNull
    Provider<DeleteForeverModel> getSessionProvider();

    interface DeleteForeverSessionComponentBuilder {

        @NotNull
        DeleteForeverSessionComponentBuilder uid(@NotNull Uid uid);

        @NotNull
        DeleteForeverSessionComponentBuilder viewModel(@NotNull DeleteForeverViewModel vm);

        @NotNull
        DeleteForeverSessionComponentBuilder isChallengeNeeded(boolean isChallengeNeeded);

        @NotNull
        DeleteForeverSessionComponent build();
    }
}
