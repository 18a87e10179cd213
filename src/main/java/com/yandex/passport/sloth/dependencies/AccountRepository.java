/*
 * Suspending account lookups: each method takes a Continuation and returns Object, so an
 * implementation can answer at once or suspend, and the outcome is a kotlin.Result<String> holding
 * either a string or a failure.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.AccountInfo;
import com.yandex.passport.common.account.Environment2;
import com.yandex.passport.sloth.data.SlothAction;

import kotlin.coroutines.Continuation;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface AccountRepository {
    Object fetchAccountInfo(@NotNull Environment2 environment, @NotNull String value, @NotNull Continuation<? super kotlin.Result<String>> continuation);

    Object fetchAccountToken(@NotNull String value, @NotNull AccountInfo accountInfo, @NotNull Continuation<? super kotlin.Result<String>> continuation);

    Object fetchLocalizedUrl(@NotNull AccountInfo accountInfo, Locale locale, @NotNull String value, @NotNull Continuation<? super kotlin.Result<String>> continuation);

    Object fetchUserByLogin(@NotNull String login, @NotNull AccountInfo accountInfo, @NotNull Continuation<? super kotlin.Result<String>> continuation);

    /**
     * Unlike the others, this one takes only the AuthSdk action.
     */
    Object submitResult(@NotNull SlothAction.AuthSdk authSdk, @NotNull Continuation<? super kotlin.Result<String>> continuation);
}
