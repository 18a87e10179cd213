package com.yandex.passport.internal.ui.domik.identifier;

import callbacks.ConfigurationCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

/**
 * Same shape as the first-button handler, but it passes SocialButtonsHolder.second to the
 * listener.
 */
@DebugMetadata(c = "com.yandex.passport.internal.ui.domik.identifier.SocialButtonsHolder$setOnClickListener$1$2", f = "SocialButtonsHolder.kt", l = {}, m = "invokeSuspend")
public final class DispatchSecondSocialConfig extends SuspendLambda implements Function1 {
    public final ConfigurationCallback $listener;

    public DispatchSecondSocialConfig(ConfigurationCallback callback, Continuation continuation) {
        super(1, continuation);
        this.$listener = callback;
    }

    @Override
    public final @NotNull Continuation create(@NotNull Continuation continuation) {
        return new DispatchSecondSocialConfig(this.$listener, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance per call, so repeated clicks never reuse a finished coroutine.
        return ((DispatchSecondSocialConfig) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Unused; the body never suspends.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the listener is called.
        ResultKt.throwOnFailure(obj);
        this.$listener.invoke(SocialButtonsHolder.second);
        return Unit.INSTANCE;
    }
}
