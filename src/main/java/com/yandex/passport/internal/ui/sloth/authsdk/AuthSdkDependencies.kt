package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.SlothCallbacks
import com.yandex.passport.internal.ui.sloth.SlothUiFactory
import com.yandex.passport.sloth.ui.SlothUi
import di.ComponentBuilder

internal class AuthSdkDependencies(
    val dependenciesFactory: SlothUiFactory,
    val wishConsumer: ActivityWishListener,
) {

    /**
     * Built lazily on first value read and reused afterwards; Kotlin's default lazy is
     * synchronized, so there is one instance.
     */
    val dependencies: Lazy<SlothUi> = lazy {
        // The component is built from the wrapper after its data is set, so data must be
        // assigned before buildComponent.
        val wrapper = ComponentBuilder(3, false)

        wrapper.data = dependenciesFactory.createUi(wishConsumer, SlothCallbacks())
        wrapper.buildComponent().slab()
    }

}
