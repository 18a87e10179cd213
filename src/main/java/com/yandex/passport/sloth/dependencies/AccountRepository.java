package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.AccountInfo;
import com.yandex.passport.common.account.Environment;
import com.yandex.passport.sloth.data.SlothAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface AccountRepository {
    /**
     * Each method suspends through the passed continuation and may return the suspension marker
     * instead of a value.
     */
    Object fetchAccountInfo(@NotNull Environment environment, @NotNull String value, @NotNull ContinuationImpl continuation);

    Object fetchAccountToken(@NotNull String value, @NotNull AccountInfo accountInfo, @NotNull ContinuationImpl continuation);

    /**
     * The locale is the only argument not marked non-null.
     */
    Object fetchLocalizedUrl(@NotNull AccountInfo accountInfo, Locale locale, @NotNull String value, @NotNull ContinuationImpl continuation);

    Object fetchUserByLogin(@NotNull String login, @NotNull AccountInfo accountInfo, @NotNull ContinuationImpl continuation);

    Object submitResult(@NotNull SlothAction.AuthSdk authSdk, @NotNull ContinuationImpl continuation);
}
