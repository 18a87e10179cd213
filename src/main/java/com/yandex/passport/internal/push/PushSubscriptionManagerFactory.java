/*
 * Builds an AdLoadedNotifyTask from four providers: the context, the activity scope factory, the
 * coroutine component and the registration use case. It resolves them on every get() and keeps no
 * instance between calls.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.coroutine.ActivityScopeFactory;
import com.yandex.passport.common.coroutine.CoroutineComponent;

import javax.inject.Provider;

public final class PushSubscriptionManagerFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<ActivityScopeFactory> dispatchersProvider;
    public final Provider<CoroutineComponent> coroutineProvider;
    /**
     * Source of the PassportPushRegistrationUseCase that is handed to the task as its fourth
     * argument.
     */
    public final Provider<PassportPushRegistrationUseCase> managerProvider;

    public PushSubscriptionManagerFactory(
            final Provider<Context> contextProvider,
            final Provider<ActivityScopeFactory> dispatchersProvider,
            final Provider<CoroutineComponent> coroutineProvider,
            final Provider<PassportPushRegistrationUseCase> managerProvider
    ) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.coroutineProvider = coroutineProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object get() {
        // Each call yields a new task. The arguments are resolved left to right, so a failure in
        // managerProvider happens after the other three have already been built.
        return new AdLoadedNotifyTask(contextProvider.get(), dispatchersProvider.get(), coroutineProvider.get(), managerProvider.get());
    }
}
