package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.sloth.ui.SlothFlowSource
import com.yandex.passport.sloth.ui.string.StringIdResolver

/**
 * What one sloth screen is built from: its activity, strings, the listener of its wishes, its
 * orientation policy, scopes, the debug hook, the network state and its visual settings. The
 * constructor takes the names that SlothUiFactory passes; the fields carry the names that the
 * sloth slab component's providers read.
 */
class SlothDependencies(
    parentActivity: Activity,
    @JvmField val stringIdResolver: StringIdResolver,
    wishConsumer: SlothEventListener,
    @JvmField val theme: SlothTheme,
    @JvmField val coroutineScopeFactory: ActivityScopeFactory,
    @JvmField val activityAttacher: ActivityAttacher,
    networkStatus: SlothFlowSource,
    settings: SlothDependencies2,
) {
    @JvmField val activity: Activity = parentActivity
    @JvmField val eventListener: SlothEventListener = wishConsumer
    @JvmField val flowSource: SlothFlowSource = networkStatus
    @JvmField val uiDependencies: SlothDependencies2 = settings
}
