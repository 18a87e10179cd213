package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.ui.social.gimap.GimapBaseViewModel;
import com.yandex.passport.internal.ui.social.gimap.GimapTrack;
import com.yandex.passport.legacy.lx.AsyncExecutor;

import lambdas.GimapAccountCompletion;

/**
 * Runs a Gimap submission off the calling thread.
 */
public final class GimapInteraction extends BaseInteraction {

    @NonNull
    public final Listener gimapListener;

    public GimapInteraction(@NonNull Listener gimapListener) {
        this.gimapListener = gimapListener;
    }

    public final void submit(@NonNull GimapTrack track) {
        // Loading is shown before the task starts so the UI reflects work in progress immediately.
        isLoading().postValue(true);
        // 6 selects which task the shared class runs
        GimapAccountCompletion task = new GimapAccountCompletion(this, 6, track);

        // Registering the canceller lets the running task be stopped when this interaction is
        // cancelled.
        addCanceller(AsyncExecutor.executeAsync(task));
    }

    /** Receives the account that a submission signed in, with the track it was signed in with. */
    public interface Listener {
        void onSubmit(@NonNull MasterAccount masterAccount, @NonNull GimapTrack track);

        /** The view model that the submission signs in through. */
        @NonNull
        GimapBaseViewModel getOuter();
    }
}
