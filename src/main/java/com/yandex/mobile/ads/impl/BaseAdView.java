package com.yandex.mobile.ads.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The base of the SDK's ad view controllers. It has two shapes: one is given the ad response that
 * it shows (the impression tracking views), the other is given a request configuration and loads
 * its responses itself (the auto refreshing views), so its response is null until one is loaded.
 */
public abstract class BaseAdView {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private final AdConfiguration adConfiguration;
    @Nullable
    private AdResponse<String> adResponse;
    private boolean loading;
    @Nullable
    private AdLoadingPhasesManager adLoadingPhasesManager;

    protected BaseAdView(@NonNull Context context, @NonNull AdResponse<String> adResponse) {
        this.context = context;
        this.adConfiguration = null;
        this.adResponse = adResponse;
    }

    protected BaseAdView(@NonNull Context context, @NonNull AdConfiguration adConfiguration,
               @NonNull AdLoadingPhasesManager adLoadingPhasesManager) {
        this.context = context;
        this.adConfiguration = adConfiguration;
        this.adLoadingPhasesManager = adLoadingPhasesManager;
    }

    // Left without a nullness annotation: it is set from the start in one shape, after a load in the other.
    public AdResponse<String> getAdResponse() {
        return adResponse;
    }

    @Nullable
    public String getAdUnitId() {
        if (adResponse != null) return adResponse.getAdUnitId();
        return adConfiguration != null ? adConfiguration.getAdUnitId() : null;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Handler getHandler() {
        return handler;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Gives the request data that a load is sent with: the configuration's, else an empty one. */
    @NonNull
    public RequestDataProvider getRequestDataProvider() {
        return () -> adConfiguration != null && adConfiguration.getAdRequestData() != null
                ? adConfiguration.getAdRequestData() : new RequestData();
    }

    /**
     * Sends an ad request for the configuration (see AdServerRequest). The loaded response becomes the
     * view's response and goes to {@link #onAdLoaded}; an error goes to {@link #handleError}. A view that
     * was given its response (no configuration) loads nothing.
     */
    public void loadAd(@NonNull RequestData requestData) {
        if (adConfiguration == null) return;
        loading = true;
        adConfiguration.setAdRequestData(requestData);
        if (adLoadingPhasesManager != null) adLoadingPhasesManager.startAdLoading();
        new AdServerRequest<String>(context, adConfiguration, body -> body).send(
                java.util.Collections.emptyMap(), new AdServerRequest.Listener<String>() {
                    @Override
                    public void onAdLoaded(@NonNull AdResponse<String> response) {
                        loading = false;
                        if (adLoadingPhasesManager != null) adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.AD_LOADING);
                        adResponse = response;
                        BaseAdView.this.onAdLoaded(response);
                    }

                    @Override
                    public void onAdLoadFailed(@NonNull AdFetchRequestError error) {
                        if (adLoadingPhasesManager != null) adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.AD_LOADING);
                        handleError(error);
                    }
                });
    }

    /** A loaded response, now the view's own. */
    protected void onAdLoaded(@NonNull AdResponse<String> response) {
    }

    /** The app is inactive when none of its windows is visible to the user. */
    public boolean isAppInactive() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /** An event of the ad's page (its code and data). */
    public void onNativeEvent(int what, @Nullable Bundle data) {
    }

    public void onResume() {
    }

    public void onPhoneStateChanged(@NonNull PhoneState phoneState) {
    }

    /** The user left the app through the ad. */
    public void onLeftApplication() {
    }

    public void handleError(@NonNull AdFetchRequestError error) {
        loading = false;
        Logger.INSTANCE.d(error.getErrorCode());
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
