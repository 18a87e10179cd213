/*
 * Completes a social registration off the main thread. completeRegistration raises the loading
 * flag and packs the interaction, track, password and login into a SocialAccountCompletion task.
 * The task runs through AsyncExecutor, and its handle is registered with addCanceller. The
 * LoginController, ClientChooser, FetchSuggestedLanguageUseCase and SocialRegistrationListener are
 * public final fields, so the task, which receives this interaction, can reach them.
 */
package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.ui.domik.DomikResultImpl;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase;
import com.yandex.passport.legacy.lx.AsyncExecutor;

public final class SocialRegistrationInteraction extends BaseInteraction {

    @NonNull
    public final LoginController accountRepository;

    @NonNull
    public final ClientChooser networkClient;

    @NonNull
    public final SocialRegistrationListener listener;

    @NonNull
    public final FetchSuggestedLanguageUseCase useCase;

    public SocialRegistrationInteraction(@NonNull LoginController accountRepository,
                                         @NonNull ClientChooser networkClient,
                                         @NonNull SocialRegistrationListener listener,
                                         @NonNull FetchSuggestedLanguageUseCase useCase) {
        this.accountRepository = accountRepository;
        this.networkClient = networkClient;
        this.listener = listener;
        this.useCase = useCase;
    }

    public final void completeRegistration(@NonNull SocialRegistrationTrack regTrack, @NonNull String login, @NonNull String password) {
        isLoading().postValue(true);
        // The task takes the password before the login, the reverse of this method's parameter
        // order, so swapping them here would silently exchange the two strings.
        SocialAccountCompletion task = new SocialAccountCompletion(
                this,
                regTrack,
                password,
                login);

        // addCanceller keeps the handle returned by AsyncExecutor, so the running task can be
        // cancelled through the interaction.
        addCanceller(AsyncExecutor.executeAsync(task));
    }

    public interface SocialRegistrationListener {
        void onSuccess(@NonNull SocialRegistrationTrack regTrack, @NonNull DomikResultImpl domikResult);

        void onFailure(@NonNull Exception e);
    }
}
