/*
 * Builds the user menu's sloth UI slab once, from activity-level dependencies, shared UI settings
 * and the wish consumer that receives its wishes.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2
import di.ComponentBuilder
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

internal class UserMenuSlothProvider(
    private val dependenciesFactory: UserMenuDependencies2,
    val baseSlothUiSettings: SlothDependencies2,
    private val wishConsumer: UserMenuWishConsumer,
) {
    /**
     * Holds the Lazy itself, not the slab: callers read sloth.value, and the component is built on
     * the first read and then reused.
     */
    val sloth = lazy {
        ComponentBuilder(3, false)
            .apply {
                // Data is set inside apply, before buildComponent is called on the same builder.
                data = SlothDependencies(
                    parentActivity = dependenciesFactory.activity,
                    stringIdResolver = dependenciesFactory.stringRepository,
                    wishConsumer = wishConsumer,
                    theme = dependenciesFactory.orientationLocker,
                    coroutineScopeFactory = dependenciesFactory.coroutineScopes,
                    activityAttacher = dependenciesFactory.debugInformationDelegate,
                    networkStatus = dependenciesFactory.slothNetworkStatus,
                    settings = baseSlothUiSettings,
                )
            }
            .buildComponent()
            .slab()
    }
}
