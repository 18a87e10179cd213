/*
 * Declares a root Yatagan component, built from the Application, that exposes as initializers a
 * set of Firebase push service controller providers.
 */
package com.yandex.rhythm.metrica.di

import android.app.Application
import com.yandex.yatagan.Component

import io.appmetrica.analytics.push.provider.firebase.FirebasePushServiceControllerProvider

import java.util.HashSet

@Component
public interface MetricaInitComponent {

    @Component.Builder
    public fun interface Factory {
        public fun create(self: Application): MetricaInitComponent
    }

    public val initializers: HashSet<FirebasePushServiceControllerProvider>
}
