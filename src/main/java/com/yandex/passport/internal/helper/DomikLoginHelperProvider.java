/*
 * Creates a DomikLoginHelper each time get() is called. It resolves a ClientChooser, Properties, a
 * LoginController, an AuthorizeByPasswordRequest and a RegisterPhonishUseCase from the stored
 * providers, in that order.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;

public final class DomikLoginHelperProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ClientChooser> clientProvider;
    public final javax.inject.Provider<Properties> propertiesProvider;
    public final javax.inject.Provider<LoginController> accountProvider;
    public final javax.inject.Provider<AuthorizeByPasswordRequest> requestProvider;
    public final javax.inject.Provider<RegisterPhonishUseCase> useCaseProvider;

    /**
     * Only stores the five providers; none of them is invoked during construction.
     */
    public DomikLoginHelperProvider(javax.inject.Provider<ClientChooser> clientProvider, javax.inject.Provider<Properties> propertiesProvider, javax.inject.Provider<LoginController> accountProvider, javax.inject.Provider<AuthorizeByPasswordRequest> requestProvider, javax.inject.Provider<RegisterPhonishUseCase> useCaseProvider) {
        this.clientProvider = clientProvider;
        this.propertiesProvider = propertiesProvider;
        this.accountProvider = accountProvider;
        this.requestProvider = requestProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are pulled in constructor-argument order before the helper exists, so an
        // exception from any provider aborts get() without creating a DomikLoginHelper.
        Object clientChooser = this.clientProvider.get();

        Object properties = this.propertiesProvider.get();

        Object loginController = this.accountProvider.get();

        Object authorizeByPasswordRequest = this.requestProvider.get();

        Object registerPhonishUseCase = this.useCaseProvider.get();

        // Because this class implements the raw Provider, the resolved values are Objects and must
        // be cast. A wrongly bound provider raises ClassCastException here, and callers receive
        // the new helper typed as Object.
        return new DomikLoginHelper((ClientChooser) clientChooser, (Properties) properties, (LoginController) loginController, (AuthorizeByPasswordRequest) authorizeByPasswordRequest, (RegisterPhonishUseCase) registerPhonishUseCase);
    }
}
