/*
 * Builds one activity-init component per main activity through the factory from `builder`. Its
 * `init` block starts the splash timeout while the component is being constructed. `isInitialized`
 * then reports whether the application's splash condition is ready or its timeout has passed. The
 * child main-activity factory is built from this component.
 */
package com.yandex.rhythm.di.fragmentfactory

import androidx.lifecycle.lifecycleScope
import app.core.FragmentHost
import app.core.SplashDelayTask
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.di.activity.MainActivityComponent
import kotlinx.coroutines.launch

/**
 * Implementation of the activity-init component, written as the DI library's generated code.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * Made for each main activity; it starts the splash timeout with the activity's lifecycle.
     */
    class ActivityInitComponent(
        val application: com.yandex.rhythm.di.application.Yatagan.ApplicationComponent,
        val mainActivity: MainActivity,
    ) : com.yandex.rhythm.di.fragmentfactory.ActivityInitComponent {

        companion object {
            @JvmStatic
            fun builder(
                application: com.yandex.rhythm.di.application.Yatagan.ApplicationComponent,
            ): com.yandex.rhythm.di.fragmentfactory.ActivityInitComponent.Factory = ComponentFactoryImpl(application)
        }

        /**
         * A getter with no backing field, so each read goes back to the application component
         * rather than holding its own copy.
         */
        val splashScreenKeepCondition get() = application.splashScreenKeepCondition

        /**
         * Property initializers and `init` blocks run in declaration order, so this task is
         * launched before `mainActivityFactory` is assigned.
         */
        init {
            // Runs in the activity's `lifecycleScope`, so the task is cancelled when the activity
            // is destroyed.
            mainActivity.lifecycleScope.launch { SplashDelayTask(splashScreenKeepCondition).run() }
        }

        /**
         * One FragmentHost per component, made on first read and reused afterwards.
         */
        override val fragmentHost: FragmentHost by lazy { FragmentHost() }

        override val mainActivityFactory: MainActivityComponent.Factory =
            com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent.builder(this)

        /**
         * True as soon as either flag is set; a splash that never becomes ready still counts as
         * initialized once the timeout is reached.
         */
        override fun isInitialized(): Boolean =
            splashScreenKeepCondition.isReady || splashScreenKeepCondition.isTimeoutReached

        class ComponentFactoryImpl(
            private val application: com.yandex.rhythm.di.application.Yatagan.ApplicationComponent,
        ) : com.yandex.rhythm.di.fragmentfactory.ActivityInitComponent.Factory {
            /**
             * Each call makes a new component, which launches its own splash task for the given
             * activity.
             */
            override fun createActivityInitComponent(mainActivity: MainActivity) =
                ActivityInitComponent(application, mainActivity)
        }
    }
}
