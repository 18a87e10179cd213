/*
 * Builds one of two middlewares on each get from a single injected provider, chosen by the
 * variant. Variant 0 wraps a GetClientTokenUseCase in a ClientTokenMiddleware, and any other value
 * wraps a BadgesReporter in a SelectAccountMiddleware. The provider's type must match the variant,
 * or the cast throws ClassCastException.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;

import javax.inject.Provider;

public final class SingleProviderFactory implements Provider {
    public final Provider provider;
    public final int variant;

    public SingleProviderFactory(Provider provider, int variant) {
        this.variant = variant;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The variant selects which object this shared provider builds
        switch (variant) {
            case 0:
                {
                    GetClientTokenUseCase clientTokenUseCase = (GetClientTokenUseCase) provider.get();
                    return new ClientTokenMiddleware(clientTokenUseCase);
                }
            default:
                {
                    BadgesReporter badgesReporter = (BadgesReporter) provider.get();
                    return new SelectAccountMiddleware(badgesReporter);
                }
        }
    }
}
