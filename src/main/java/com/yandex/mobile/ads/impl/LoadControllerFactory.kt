package com.yandex.mobile.ads.impl

import java.lang.ref.WeakReference

/**
 * Wraps a load controller in an AdLoadControllerCallback. The callback gets the controller both
 * directly and through a weak reference, plus the JobQuit instance.
 */
internal object LoadControllerFactory {

    @JvmStatic
    fun create(loadController: BaseAdLoadController): AdLoadControllerCallback {
        val safeEventListenerQuit = JobQuit.Instance.instance()
        val weakReference = WeakReference<BaseAdLoadController>(loadController)
        return AdLoadControllerCallback(loadController, safeEventListenerQuit, weakReference)
    }

}
