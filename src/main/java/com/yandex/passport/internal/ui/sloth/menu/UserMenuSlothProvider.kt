package com.yandex.passport.internal.ui.sloth.menu

import app.bridge.ParcelWrapper
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

internal class UserMenuSlothProvider(
    private val dependenciesFactory: UserMenuDependencies2,
    private val baseSlothUiSettings: SlothUiSettings,
    private val wishConsumer: UserMenuWishConsumer,
) {
    /**
     * Built once on first access and cached; later changes to the dependencies are not picked up.
     */
    val sloth by lazy {
        // The payload must be set before build(), since build() produces the sloth from it.
        ParcelWrapper(3, false)
            .apply {
                payload = SlothDependencies(
                    activity = dependenciesFactory.activity,
                    stringRepository = dependenciesFactory.stringRepository,
                    wishConsumer = wishConsumer,
                    orientationLocker = dependenciesFactory.orientationLocker,
                    coroutineScopes = dependenciesFactory.coroutineScopes,
                    debugInfoDelegate = dependenciesFactory.debugInformationDelegate,
                    slothNetworkStatus = dependenciesFactory.slothNetworkStatus,
                    uiSettings = baseSlothUiSettings,
                )
            }
            .build()
            .sloth
    }
}
