/*
 * Holds the interactions of the lite-account flow: the magic link status check, the lite
 * registration and the list of open-with items, and it registers each of them with the base view
 * model. Results travel back through callbacks. A successful link check reports authSuccess and
 * finishes the lite auth through the domik router. A check that calls for registration reports
 * registration and routes through the lite-reg router, together with registrationInteraction. A
 * finished registration reports regSuccess and finishes through the lite-reg router. Failures of
 * both the check and the registration go to the errors live data. domikStore is given to the magic
 * link interaction and is also the value that getRouter returns.
 */
package com.yandex.passport.internal.ui.domik.lite

import com.yandex.passport.internal.analytics.ScreenResult

import android.content.Context
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LiteTrackInteraction
import com.yandex.passport.internal.interaction.MagicLinkInteraction
import com.yandex.passport.internal.interaction.OpenWithItemsInteraction
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikErrorHandlerImpl
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.ui.domik.openwith.OpenWithItem
import com.yandex.passport.internal.ui.util.SingleLiveEvent

internal class LiteDomikViewModel(
    domikLoginHelper: DomikLoginHelper,
    clock: SystemTimeProvider,
    magicLinkStatusRequest: MagicLinkStatusRequest,
    val liteRegRouter: LiteRegRouter,
    val domikRouter: DomikRouter,
    applicationContext: Context,
    val statefulReporter: AuthAnalyticsReporter
) : BaseDomikViewModel() {

    val domikStore = DomikErrorHandlerImpl()

    override fun getRouter(): DomikErrors = domikStore

    /**
     * onRegistration refers to registrationInteraction, which is declared below; this works
     * because the callback runs only after construction, when that property is already set.
     */
    val magicLinkInteraction = MagicLinkInteraction(
        magicLinkStatusRequest,
        domikLoginHelper,
        clock,
        domikStore,
        ::onSuccess,
        ::onError,
        ::onRegistration
    ).also { registerInteraction(it) }

    val registrationInteraction = LiteTrackInteraction(
        domikLoginHelper,
        { track, result ->
            statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
            liteRegRouter.finishRegistration(track, result)
        },
        { _, e ->
            errors.postValue(router.exceptionToErrorCode(e))
        }
    ).also { registerInteraction(it) }

    /**
     * Starts as an empty list, so an observer sees no items until the open-with load posts its
     * result.
     */
    val openWithItems = SingleLiveEvent<List<OpenWithItem>>().apply { value = emptyList() }

    /**
     * The items are delivered with postValue because the fragments run load through AsyncExecutor,
     * off the main thread.
     */
    val openWithInteraction = OpenWithItemsInteraction(applicationContext) { items ->
        openWithItems.postValue(items)
    }.also { registerInteraction(it) }

    private fun onSuccess(liteTrack: LiteTrack, result: DomikResult) {
        statefulReporter.reportScreenSuccess(ScreenResult.authSuccess)
        domikRouter.finishLiteAuth(liteTrack, result, false)
    }

    /**
     * The track is not used; only the error is posted for the screens that observe errors.
     */
    private fun onError(liteTrack: LiteTrack, message: EventError) {
        errors.postValue(message)
    }

    private fun onRegistration(liteTrack: LiteTrack) {
        statefulReporter.reportScreenSuccess(ScreenResult.registration)
        liteRegRouter.routeRegistration(liteTrack, registrationInteraction)
    }
}
