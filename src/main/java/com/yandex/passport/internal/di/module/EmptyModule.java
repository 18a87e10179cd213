/*
 * A class with no members; SwitchingProvider2 uses an instance of it only for a non-null check.
 */
package com.yandex.passport.internal.di.module;

public final class EmptyModule {
}
