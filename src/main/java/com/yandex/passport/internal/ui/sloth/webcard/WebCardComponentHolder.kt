/*
 * Builds the web card Dagger component lazily. On first access it asks the factory for UI
 * dependencies using the wish listener and a fresh SlothCallbacks, then builds the graph and takes
 * its webCardComponent. Kotlin's default lazy runs this at most once, so later accesses reuse that
 * instance.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.SlothCallbacks
import com.yandex.passport.internal.ui.sloth.SlothUiFactory
import di.DaggerWebCardComponent

internal class WebCardComponentHolder(
    val dependenciesFactory: SlothUiFactory,
    val wishConsumer: ActivityWishListener
) {

    val component: Lazy<WebCardComponent> = lazy {
        val dependencies = dependenciesFactory.createUi(
            wishConsumer,
            SlothCallbacks()
        )
        DaggerWebCardComponent.builder()
            .with(dependencies)
            .build()
            .webCardComponent
    }

}
