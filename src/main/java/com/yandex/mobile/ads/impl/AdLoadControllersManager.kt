/*
 * Tracks the app-open ad load controllers that are currently running and fans one shared load
 * listener out to them. Each loadAd call is posted to the main thread, where the factory creates a
 * controller bound to this manager. The controller stays in the list until it reports back through
 * onLoadControllerCompleted or destroy tears everything down. Every public entry point first
 * checks that it is on the main thread.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

internal class AdLoadControllersManager(
    private val context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val mainThreadUsageValidator: MainThreadUsageValidator,
    private val mainThreadExecutor: MainThreadRunner,
    private val adLoadControllerFactory: AdLoadControllerFactory
) : AdLoadManager {

    /**
     * Copy-on-write list, so a controller removing itself while forEach is walking the list does
     * not raise ConcurrentModificationException.
     */
    private val loadControllers: MutableList<AppOpenAdLoadController> = CopyOnWriteArrayList()
    private var loadListener: AppOpenAdLoadCallback? = null

    init {
        mainThreadUsageValidator.checkMainThread()
    }

    override fun loadAd(adRequestData: AdRequestData) {
        mainThreadUsageValidator.checkMainThread()
        mainThreadExecutor.runOnMainThread {
            loadAdController(adRequestData)
        }
    }

    override fun setLoadListener(listener: AppOpenAdLoadListener?) {
        mainThreadUsageValidator.checkMainThread()
        loadListener = listener
        loadControllers.forEach { loadController ->
            loadController.setListener(listener)
        }
    }

    override fun onLoadControllerCompleted(controller: ScreenLoadController<*>) {
        val loadController = controller as AppOpenAdLoadController
        mainThreadUsageValidator.checkMainThread()
        loadController.setListener(null)
        loadControllers.remove(loadController)
    }

    override fun destroy() {
        mainThreadUsageValidator.checkMainThread()
        mainThreadExecutor.clearQueue()
        loadControllers.forEach { controller ->
            controller.setListener(null)
            controller.destroy()
        }
        loadControllers.clear()
    }

    private fun loadAdController(adRequestData: AdRequestData) {
        val loadController = adLoadControllerFactory.createAdLoadController(context, this, adRequestData, null)
        // Added before loading starts, so a completion reported during the load finds the
        // controller and removes it.
        loadControllers.add(loadController)
        loadController.apply {
            loadAd(adRequestData.adUnitId)
            setListener(loadListener)
            load(adRequestData)
        }
    }
}
