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
 * Click handler for the first social button. It passes SocialButtonsHolder.first to the listener
 * once and does no more.
 */
@DebugMetadata(c = "com.yandex.passport.internal.ui.domik.identifier.SocialButtonsHolder$setOnClickListener$1$1", f = "SocialButtonsHolder.kt", l = {}, m = "invokeSuspend")
public final class DispatchFirstSocialConfig extends SuspendLambda implements Function1 {
    public final ConfigurationCallback $listener;

    public DispatchFirstSocialConfig(ConfigurationCallback callback, Continuation continuation) {
        super(1, continuation);
        this.$listener = callback;
    }

    @Override
    public final @NotNull Continuation create(@NotNull Continuation continuation) {
        return new DispatchFirstSocialConfig(this.$listener, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke makes a fresh instance through create, so one handler can run again without
        // sharing state between runs.
        return ((DispatchFirstSocialConfig) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Unused; the body never suspends, so it always returns Unit.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before the listener runs.
        ResultKt.throwOnFailure(obj);
        this.$listener.invoke(SocialButtonsHolder.first);
        return Unit.INSTANCE;
    }
}
