package com.yandex.passport.internal.sloth.webauthn;

import kotlin.Result;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.sloth.command.data.WebAuthNAuthData;
import com.yandex.passport.sloth.command.data.WebAuthNRegisterData;

import org.jetbrains.annotations.NotNull;

/**
 * WebAuthN operations whose results come back wrapped in Result, so a failure arrives as a value and
 * is not thrown.
 */
public interface WebAuthNCommandHandler {
    /**
     * Call this before authenticate or register so they have an activity to run the flow in.
     */
    void attachActivity(@NotNull BouncerActivity bouncerActivity);

    Object authenticate(@NotNull WebAuthNAuthData webAuthNAuthData, @NotNull kotlin.coroutines.Continuation<? super Result<? extends PublicKeyCredential>> continuation);

    Object isAvailable(@NotNull kotlin.coroutines.Continuation<? super Result<Boolean>> continuation);

    Object register(@NotNull WebAuthNRegisterData webAuthNRegisterData, @NotNull kotlin.coroutines.Continuation<? super Result<? extends PublicKeyCredential>> continuation);
}
