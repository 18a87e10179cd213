package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoDelegate
import com.yandex.passport.internal.ui.sloth.SlothOrientationLocker
import com.yandex.passport.internal.ui.sloth.SlothStringRepository

// Activity-level dependencies used to build the sloth UI of the user menu
internal class UserMenuDependencies2(
    val activity: Activity,
    val stringRepository: SlothStringRepository,
    val coroutineScopes: ActivityScopeFactory,
    val orientationLocker: SlothOrientationLocker,
    val debugInformationDelegate: SlothDebugInfoDelegate,
    val slothNetworkStatus: SlothNetworkStatus,
)
