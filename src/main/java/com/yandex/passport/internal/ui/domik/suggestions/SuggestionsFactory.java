/*
 * Supplies a new AccountSuggestFragment on each call, with no configuration.
 */
package com.yandex.passport.internal.ui.domik.suggestions;

import java.util.concurrent.Callable;

public final class SuggestionsFactory implements Callable<Object> {

    @Override
    public final Object call() {
        return new AccountSuggestFragment();
    }
}
