package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.internal.ui.sloth.SlothUiFactory
import di.ComponentBuilder

internal class SlothComponent(
    val dependenciesFactory: SlothUiFactory,
    val slothUiSettings: SlothDependencies,
    val wishConsumer: SlothWishConsumer,
) {
    // Built on first access from the UI dependencies created for the wish consumer and settings.
    val dependencies by lazy {
        // The wrapper is created per component. Because the property is lazy, it runs only once,
        // on first access.
        val wrapper = ComponentBuilder(3, false)
        // The payload must be set before buildComponent, so the built component sees the created
        // UI.
        wrapper.data = dependenciesFactory.createUi(wishConsumer, slothUiSettings)
        wrapper.buildComponent().slab()
    }
}
