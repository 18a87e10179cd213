/*
 * Produces a new PasswordCreationFragment on every call, taking no arguments.
 */
package com.yandex.passport.internal.ui.domik.password_creation;

import java.util.concurrent.Callable;

public final class PasswordCreationFactory implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return new PasswordCreationFragment();
    }
}
