package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;
import com.yandex.passport.legacy.lx.AsyncExecutor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.ui.domik.DomikErrors;

/**
 * Requests login suggestions for a social registration track and hands them to the callback;
 * failures are mapped to error events.
 */
public final class RequestInteraction extends BaseInteraction {
    @NonNull
    public final LoginSuggestionsRequest request;

    @NonNull
    public final DomikErrors domikController;

    @NonNull
    public final Function2<SocialRegistrationTrack, List<String>, Unit> helper;

    public RequestInteraction(@NonNull DomikErrors domikErrors, @NonNull Function2<SocialRegistrationTrack, List<String>, Unit> callback, @NonNull LoginSuggestionsRequest request) {
        this.domikController = domikErrors;
        this.helper = callback;
        this.request = request;
    }

    /**
     * Asks the backend for logins built from the track's name, off the main thread, in the
     * language suggested for the registration; the loading flag is cleared after either outcome.
     */
    public final void requestSuggestions(@NonNull SocialRegistrationTrack track) {
        isLoading().postValue(true);
        addCanceller(AsyncExecutor.executeAsync(() -> {
            try {
                String language = track.getLanguage();
                if (language == null) {
                    throw new IllegalStateException("no suggested language on the track");
                }
                LoginSuggestionsRequest.LoginSuggestions suggestions = JavaUseCaseExecutor.INSTANCE.execute(
                        request,
                        new LoginSuggestionsRequest.Params(
                                track.getEnvironment(),
                                track.requireTrackId(),
                                null,
                                language,
                                track.getFirstName(),
                                track.getLastName()));
                helper.invoke(track, suggestions.getLogins());
            } catch (Exception e) {
                getEventErrors().postValue(domikController.exceptionToErrorCode(e));
            }
            isLoading().postValue(false);
        }));
    }
}
