/*
 * Builds a fresh object on every get() from a single dependency provider, with classId choosing
 * which constructor runs. The dependency's value is cast to the type that case needs, so one
 * instance only works for the classId whose type that provider yields.
 */
package com.yandex.passport.internal.badges

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.common.web.WebCaseUi
import com.yandex.passport.internal.ui.common.web.WebViewController
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.command.performers.OpenSocialPerformer
import javax.inject.Provider

class BadgesUiProvider(val dependency: Provider<*>, val classId: Int) : Provider<Any> {

    private fun createGetFilteredBadgesUseCase(): GetFilteredBadgesUseCase {
        val coroutineDispatchers = dependency.get() as CoroutineComponent
        // Only the main dispatcher is passed on; the rest of the CoroutineComponent is not used.
        return GetFilteredBadgesUseCase(coroutineDispatchers.mainDispatcher)
    }

    private fun createActivityOrientationController(): ActivityOrientationController {
        return ActivityOrientationController(dependency.get() as Activity)
    }

    private fun createWebViewController(): WebViewController {
        return WebViewController(dependency.get() as WebCaseUi)
    }

    private fun createOpenSocialPerformer(): OpenSocialPerformer {
        return OpenSocialPerformer(dependency.get() as SlothActionReporter)
    }

    /**
     * classId 3 and any value outside 0 to 2 build an OpenSocialPerformer.
     */
    override fun get(): Any {
        return when (classId) {
            0 -> createGetFilteredBadgesUseCase()
            1 -> createActivityOrientationController()
            2 -> createWebViewController()
            else -> createOpenSocialPerformer()
        }
    }
}
