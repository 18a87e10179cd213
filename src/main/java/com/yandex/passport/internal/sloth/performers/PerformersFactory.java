/*
 * Factory that holds one provider per performer type and builds a SlothPerformerRegistry from
 * them. Each get() asks every provider for an instance and passes all thirteen to the registry
 * constructor. Whether two registries share performer instances depends only on how those
 * providers are scoped. The raw Provider type means callers receive Object and must cast it.
 */
package com.yandex.passport.internal.sloth.performers;

import javax.inject.Provider;

public final class PerformersFactory implements Provider {
    /**
     * Thirteen providers, one for each performer that the registry receives; the login-request
     * field supplies CredentialManagerLoginPerformer instances.
     */
    public final Provider<AppSignatureHashPerformer> appSignatureHashPerformerProvider;
    public final Provider<ClientCredentialsPerformer> clientCredentialsPerformerProvider;
    public final Provider<EulaPerformer> eulaPerformerProvider;
    public final Provider<GetOtpCommandPerformer> getOtpCommandPerformerProvider;
    public final Provider<PhoneRegionPerformer> phoneRegionPerformerProvider;
    public final Provider<CredentialManagerLoginPerformer> requestLoginCredentialsCommandPerformerProvider;
    public final Provider<SavedExperimentsPerformer> savedExperimentsPerformerProvider;
    public final Provider<SaveLoginCredentialsPerformer> saveLoginCredentialsCommandPerformerProvider;
    public final Provider<SmsRetrieverPerformer> smsRetrieverPerformerProvider;
    public final Provider<WebAuthNAuthPerformer> webAuthNAuthPerformerProvider;
    public final Provider<WebAuthNAvailabilityPerformer> webAuthNAvailabilityPerformerProvider;
    public final Provider<WebAuthnPerformer> webAuthNRegisterPerformerProvider;
    public final Provider<XTokenClientIdPerformer> xTokenClientIdPerformerProvider;

    /**
     * Stores each provider without checking it, so a null provider goes unnoticed here and first
     * fails with a NullPointerException inside get().
     */
    public PerformersFactory(Provider<EulaPerformer> eulaPerformerProvider, Provider<GetOtpCommandPerformer> getOtpCommandPerformerProvider, Provider<PhoneRegionPerformer> phoneRegionPerformerProvider, Provider<SmsRetrieverPerformer> smsRetrieverPerformerProvider, Provider<AppSignatureHashPerformer> appSignatureHashPerformerProvider, Provider<XTokenClientIdPerformer> xTokenClientIdPerformerProvider, Provider<CredentialManagerLoginPerformer> requestLoginCredentialsCommandPerformerProvider, Provider<ClientCredentialsPerformer> clientCredentialsPerformerProvider, Provider<SavedExperimentsPerformer> savedExperimentsPerformerProvider, Provider<SaveLoginCredentialsPerformer> saveLoginCredentialsCommandPerformerProvider, Provider<WebAuthNAuthPerformer> webAuthNAuthPerformerProvider, Provider<WebAuthnPerformer> webAuthNRegisterPerformerProvider, Provider<WebAuthNAvailabilityPerformer> webAuthNAvailabilityPerformerProvider) {
        this.eulaPerformerProvider = eulaPerformerProvider;
        this.getOtpCommandPerformerProvider = getOtpCommandPerformerProvider;
        this.phoneRegionPerformerProvider = phoneRegionPerformerProvider;
        this.smsRetrieverPerformerProvider = smsRetrieverPerformerProvider;
        this.appSignatureHashPerformerProvider = appSignatureHashPerformerProvider;
        this.xTokenClientIdPerformerProvider = xTokenClientIdPerformerProvider;
        this.requestLoginCredentialsCommandPerformerProvider = requestLoginCredentialsCommandPerformerProvider;
        this.clientCredentialsPerformerProvider = clientCredentialsPerformerProvider;
        this.savedExperimentsPerformerProvider = savedExperimentsPerformerProvider;
        this.saveLoginCredentialsCommandPerformerProvider = saveLoginCredentialsCommandPerformerProvider;
        this.webAuthNAuthPerformerProvider = webAuthNAuthPerformerProvider;
        this.webAuthNRegisterPerformerProvider = webAuthNRegisterPerformerProvider;
        this.webAuthNAvailabilityPerformerProvider = webAuthNAvailabilityPerformerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Arguments follow the constructor's parameter order, not the order the fields are
        // declared in. For example, the Eula provider comes first and the WebAuthN availability
        // provider comes last. Every call queries all thirteen providers again.
        return new SlothPerformerRegistry(
                this.eulaPerformerProvider.get(),
                this.getOtpCommandPerformerProvider.get(),
                this.phoneRegionPerformerProvider.get(),
                this.smsRetrieverPerformerProvider.get(),
                this.appSignatureHashPerformerProvider.get(),
                this.xTokenClientIdPerformerProvider.get(),
                this.requestLoginCredentialsCommandPerformerProvider.get(),
                this.clientCredentialsPerformerProvider.get(),
                this.savedExperimentsPerformerProvider.get(),
                this.saveLoginCredentialsCommandPerformerProvider.get(),
                this.webAuthNAuthPerformerProvider.get(),
                this.webAuthNRegisterPerformerProvider.get(),
                this.webAuthNAvailabilityPerformerProvider.get());
    }
}
