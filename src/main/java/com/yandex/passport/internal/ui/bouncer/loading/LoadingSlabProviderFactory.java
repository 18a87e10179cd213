/*
 * Creates one of two objects on each get call from four injected providers, picked by the variant
 * fixed at construction. Variant 0 yields a WaitConnectionSlab built from a ConnectionLostView,
 * wish source, network status and orientation controller. Any other value yields an
 * AuthByCookieUseCase built from a coroutine component, fetch-and-save use case, cookie token
 * request and auth reporter. The same provider slots carry different types per variant, so callers
 * must supply them in the order the chosen branch casts them.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest;
import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;

import javax.inject.Provider;

public final class LoadingSlabProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    /**
     * Only 0 is matched explicitly; 1, 5 or -1 all fall to the default branch and build
     * AuthByCookieUseCase.
     */
    public final int variant;

    public LoadingSlabProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // The variant selects which object this shared provider builds
        switch (variant) {
            case 0:
                {
                    // Every provider is queried on every get, so each call returns a new object; a
                    // provider of the wrong type fails here with ClassCastException.
                    ConnectionLostView ui = (ConnectionLostView) firstProvider.get();
                    BouncerWishSource wishSource = (BouncerWishSource) secondProvider.get();
                    SlothNetworkStatus networkObserver = (SlothNetworkStatus) thirdProvider.get();
                    ActivityOrientationController activityOrientationController = (ActivityOrientationController) fourthProvider.get();
                    return new WaitConnectionSlab(ui, wishSource, networkObserver, activityOrientationController);
                }
            default:
                {
                    CoroutineComponent coroutineComponent = (CoroutineComponent) firstProvider.get();
                    FetchAndSaveMasterAccountUseCase fetchAndSave = (FetchAndSaveMasterAccountUseCase) secondProvider.get();
                    GetMasterTokenByCookieRequest cookieRequest = (GetMasterTokenByCookieRequest) thirdProvider.get();
                    AuthReporter authReporter = (AuthReporter) fourthProvider.get();
                    return new AuthByCookieUseCase(coroutineComponent, fetchAndSave, cookieRequest, authReporter);
                }
        }
    }
}
