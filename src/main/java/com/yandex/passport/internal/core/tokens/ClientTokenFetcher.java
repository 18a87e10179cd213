package com.yandex.passport.internal.core.tokens;

import androidx.annotation.NonNull;

import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.credentials.ClientCredentials;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.entities.ClientToken;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.report.reporters.PlaceParam;

/**
 * Fetches a client token for an account from the backend of its environment and stores it locally.
 */
public final class ClientTokenFetcher {
    @NonNull
    public final AccountsUpdater accountsUpdater;

    @NonNull
    public final DatabaseHelper database;

    @NonNull
    public final ClientChooser clientApi;

    public ClientTokenFetcher(@NonNull DatabaseHelper database, @NonNull ClientChooser clientApi, @NonNull AccountsUpdater accountsUpdater) {
        this.database = database;
        this.clientApi = clientApi;
        this.accountsUpdater = accountsUpdater;
    }

    @NonNull
    public final void fetchClientToken(@NonNull MasterAccount masterAccount, @NonNull ClientCredentials clientCredentials, @NonNull Properties properties) throws InvalidTokenException {
        ClientToken token;
        try {
            // This branch never runs; it only lets the catch clause name InvalidTokenException.
            if (false) {
                throw (InvalidTokenException) null;
            }
            // The backend client is chosen by the uid's environment, so the token request goes to
            // the environment of that account.
            token = this.clientApi.getBackendClient(masterAccount.getUid().getEnvironment2()).getClientToken(masterAccount.getMasterToken(), clientCredentials, properties.getApplicationPackageName(), properties.getApplicationVersion());
        } catch (InvalidTokenException e) {
            // An invalid master token is dropped from the account before the exception is rethrown,
            // so callers still see the failure.
            this.accountsUpdater.invalidateMasterToken(masterAccount, PlaceParam.GET_CLIENT_TOKEN);
            throw e;
        }
        // Runs only when the fetch succeeded; a failed fetch leaves the stored token untouched.
        this.database.saveClientToken(masterAccount.getUid(), token);
    }
}
