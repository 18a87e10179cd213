package com.yandex.passport.internal.di

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import io.appmetrica.analytics.IReporterYandex
import java.util.concurrent.CountDownLatch

/**
 * Holds the process component once the SDK's initializer has built it; readers wait until then.
 */
object PassportDi {

    @Volatile
    @JvmField
    var globalComponent: PassportProcessGlobalComponent? = null

    @Volatile
    @JvmField
    var reporter: IReporterYandex? = null

    /** Counted down by the initializer after [globalComponent] is set. */
    @JvmField
    val componentReady = CountDownLatch(1)

    @JvmStatic
    fun setComponent(component: PassportProcessGlobalComponent) {
        globalComponent = component
        componentReady.countDown()
    }

    @JvmStatic
    fun getPassportProcessGlobalComponent(): PassportProcessGlobalComponent {
        componentReady.await()
        return checkNotNull(globalComponent)
    }
}
