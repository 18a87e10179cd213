/*
 * Gathers the per-activity helpers a sloth screen needs and packs them into SlothDependencies. The
 * Activity.slothUiFactory extension builds each helper for the receiving activity. createUi then
 * combines those helpers with the caller's event listener and settings.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.common.coroutine.ActivityScopeFactoryImpl
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2
import com.yandex.passport.internal.util.debugInfoUtil

internal class SlothUiFactory(
    private val activity: Activity,
    private val stringRepository: SlothStringRepository,
    private val coroutineScopes: ActivityScopeFactory,
    private val orientationLocker: SlothOrientationLocker,
    private val debugInformationDelegate: SlothDebugInfoDelegate,
    private val slothNetworkStatus: SlothNetworkStatus
) {
    /**
     * Each call builds a new SlothDependencies. The helpers given at construction are reused
     * across calls, and only the listener and settings vary.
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

/** The factory that a sloth screen of [this] activity uses: the activity's own scopes, orientation and network status. */
internal fun Activity.slothUiFactory(): SlothUiFactory {
    // Created once and passed both to the factory and to SlothNetworkStatus, so the two share the
    // same scope factory instance.
    val scopes = ActivityScopeFactoryImpl()
    return SlothUiFactory(
        this, SlothStringRepository(AuthErrorReporter()), scopes,
        SlothOrientationLocker(ActivityOrientationController(this)),
        SlothDebugInfoDelegate(PassportDi.getPassportProcessGlobalComponent().debugInfoUtil),
        SlothNetworkStatus(this, scopes),
    )
}
