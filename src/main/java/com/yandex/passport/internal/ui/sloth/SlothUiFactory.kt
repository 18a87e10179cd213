package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2

internal class SlothUiFactory(
    private val activity: Activity,
    private val stringRepository: SlothStringRepository,
    private val coroutineScopes: ActivityScopeFactory,
    private val orientationLocker: SlothOrientationLocker,
    private val debugInformationDelegate: SlothDebugInfoDelegate,
    private val slothNetworkStatus: SlothNetworkStatus
) {
    /**
     * Only the listener and settings vary per call; every other dependency is fixed by this
     * factory's constructor, so all results share the same activity, scopes and resolvers.
     */
    fun createUi(
        wishConsumer: SlothEventListener,
        slothUiSettings: SlothDependencies2
    ): SlothDependencies = SlothDependencies(
        parentActivity = activity,
        stringIdResolver = stringRepository,
        wishConsumer = wishConsumer,
        theme = orientationLocker,
        coroutineScopeFactory = coroutineScopes,
        activityAttacher = debugInformationDelegate,
        networkStatus = slothNetworkStatus,
        settings = slothUiSettings
    )
}
