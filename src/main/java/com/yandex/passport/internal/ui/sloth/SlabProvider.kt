/*
 * Builds the slab once, on first access, from a UI created with the given listener and a fresh
 * SlothCallbacks.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.ui.dependencies.SlothEventListener
import di.ComponentBuilder

internal class SlabProvider(
    private val dependenciesFactory: SlothUiFactory,
    private val wishConsumer: SlothEventListener,
) {

    val lazySlab = lazy {
        val builder = ComponentBuilder(3, false)
        builder.data = dependenciesFactory.createUi(wishConsumer, SlothCallbacks())
        builder.buildComponent().slab()
    }

    /**
     * Same as reading lazySlab.value; both paths share the single instance.
     */
    fun get() = lazySlab.value

}
