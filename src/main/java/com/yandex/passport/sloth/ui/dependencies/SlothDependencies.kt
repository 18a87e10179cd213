package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.sloth.ui.SlothFlowSource
import com.yandex.passport.sloth.ui.string.StringIdResolver

/**
 * What one sloth screen is built from: its activity, strings, the listener of its wishes, its
 * orientation policy, scopes, the debug hook, the network state and its visual settings.
 */
class SlothDependencies(
    val parentActivity: Activity,
    val stringIdResolver: StringIdResolver,
    val wishConsumer: SlothEventListener,
    val theme: SlothTheme,
    val coroutineScopeFactory: ActivityScopeFactory,
    val activityAttacher: ActivityAttacher,
    val networkStatus: SlothFlowSource,
    val settings: SlothDependencies2,
)
