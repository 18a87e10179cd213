/*
 * Callback contract for the auth SDK flow. The implementer is told when an account is ready, when
 * permissions for a master account have loaded, and when an error occurs for that account. It is
 * also told when the flow ends by cancel, by finish, or with a result container.
 */
package com.yandex.passport.internal.ui.authsdk;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.ui.EventError;

public interface AuthSdkCallbacks {
    void onAccountReady(MasterAccount account);

    void onCancel();

    void onFinish();

    void onError(@NonNull EventError errorEvent, @NonNull MasterAccount masterAccount);

    void onPermissionsLoaded(@NonNull ExternalApplicationPermissionsResult permissionsResult, @NonNull MasterAccount masterAccount);

    void onResult(@NonNull AuthSdkResultContainer resultContainer);
}
