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
 * Same shape as the other handlers; only the value sent differs, here SocialButtonsHolder.third.
 */
@DebugMetadata(c = "com.yandex.passport.internal.ui.domik.identifier.SocialButtonsHolder$setOnClickListener$1$3", f = "SocialButtonsHolder.kt", l = {}, m = "invokeSuspend")
public final class DispatchThirdSocialConfig extends SuspendLambda implements Function1 {
    public final ConfigurationCallback $listener;

    public DispatchThirdSocialConfig(ConfigurationCallback callback, Continuation continuation) {
        super(1, continuation);
        this.$listener = callback;
    }

    @Override
    public final @NotNull Continuation create(@NotNull Continuation continuation) {
        return new DispatchThirdSocialConfig(this.$listener, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance per call, so each click starts clean.
        return ((DispatchThirdSocialConfig) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Unused; this body never suspends.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the listener is called.
        ResultKt.throwOnFailure(obj);
        this.$listener.invoke(SocialButtonsHolder.third);
        return Unit.INSTANCE;
    }
}
