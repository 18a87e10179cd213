package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import media.videoeditor.MultiCallback;

import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.ui.domik.DomikErrors;

/**
 * Holds the login suggestions request plus an error mapper and callback. No operation is defined
 * here.
 */
public final class RequestInteraction extends BaseInteraction {
    @NonNull
    public final LoginSuggestionsRequest request;

    @NonNull
    public final DomikErrors domikController;

    @NonNull
    public final MultiCallback helper;

    public RequestInteraction(@NonNull DomikErrors domikErrors, @NonNull MultiCallback multiCallback, @NonNull LoginSuggestionsRequest request) {
        this.domikController = domikErrors;
        this.helper = multiCallback;
        this.request = request;
    }
}
