/*
 * Implements the init component without generated code. builder() returns a factory whose create
 * wraps the given Application. The initializers getter builds a new one-element set that holds a
 * Firebase push service controller provider for that Application. Nothing is cached, so each read
 * of initializers makes a fresh set and a fresh provider.
 */
package com.yandex.rhythm.metrica.di

import android.app.Application

import io.appmetrica.analytics.push.provider.firebase.FirebasePushServiceControllerProvider

import java.util.HashSet

@Suppress("unused")
public sealed class Yatagan {

    public class MetricaInitComponent(
        private val self: Application,
    ) : com.yandex.rhythm.metrica.di.MetricaInitComponent {

        public companion object {
            @JvmStatic
            public fun builder(): com.yandex.rhythm.metrica.di.MetricaInitComponent.Factory =
                ComponentFactoryImpl()
        }

        override val initializers: HashSet<FirebasePushServiceControllerProvider>
            get() = HashSet<FirebasePushServiceControllerProvider>(1).apply {
                add(FirebasePushServiceControllerProvider(self))
            }

        public class ComponentFactoryImpl :
            com.yandex.rhythm.metrica.di.MetricaInitComponent.Factory {

            override fun create(self: Application): MetricaInitComponent =
                MetricaInitComponent(self)
        }
    }
}
