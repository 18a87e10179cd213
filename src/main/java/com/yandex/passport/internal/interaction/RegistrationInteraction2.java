package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.DomikResultImpl;
import com.yandex.passport.internal.ui.domik.RegTrack;

/**
 * Holds only collaborators. Registration itself is started elsewhere.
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
     * Notified with the track and result once registration finishes.
     */
    public interface RegistrationListener {
        void onRegistered(@NonNull RegTrack track, @NonNull DomikResultImpl domikResult);
    }
}
