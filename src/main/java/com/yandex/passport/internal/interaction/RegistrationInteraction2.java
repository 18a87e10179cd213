package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.DomikResultImpl;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.legacy.lx.AsyncExecutor;

/**
 * Registers a portal account from a registration track and reports it to the listener.
 */
public final class RegistrationInteraction2 extends BaseInteraction {

    @NonNull
    public final DomikLoginHelper accountHelper;

    @NonNull
    public final DomikErrors domikController;

    @NonNull
    public final RegistrationListener listener;

    public RegistrationInteraction2(@NonNull DomikLoginHelper accountHelper, @NonNull DomikErrors domikController, @NonNull RegistrationListener listener) {
        this.accountHelper = accountHelper;
        this.domikController = domikController;
        this.listener = listener;
    }

    /**
     * Registers the account of the track off the main thread. A failure becomes an error event;
     * the loading flag is cleared after either outcome.
     */
    public final void registerAccount(@NonNull RegTrack regTrack) {
        isLoading().postValue(true);
        addCanceller(AsyncExecutor.executeAsync(() -> {
            try {
                DomikResultImpl domikResult = accountHelper.registerPortalAccount(regTrack);
                listener.onRegistered(regTrack, domikResult);
            } catch (Exception e) {
                getEventErrors().postValue(domikController.exceptionToErrorCode(e));
            }
            isLoading().postValue(false);
        }));
    }

    /**
     * Notified with the track and result once registration finishes.
     */
    public interface RegistrationListener {
        void onRegistered(@NonNull RegTrack track, @NonNull DomikResultImpl domikResult);
    }
}
