/*
 * Builds an authorization URL request for the signed-in account and runs it in the background
 * through a PersonProfileInteraction, whose callback publishes the resulting URI on returnUri for
 * the fragment to open. domikResult must be assigned before openBrowser is called, because it
 * reads the master account uid.
 */
package com.yandex.passport.internal.ui.domik.native_to_browser

import android.content.Context
import android.net.Uri
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.interaction.PersonProfileInteraction
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.ui.browser.getN2bAuthUri
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.legacy.lx.AsyncExecutor
import java.util.Locale

internal class NativeToBrowserViewModel(
    clientChooser: ClientChooser,
    personProfileHelper: PersonProfileHelper,
    val contextUtils: LocaleAwareContext,
    val commonViewModel: CommonViewModel,
    val reporter: EventReporter
) : BaseDomikViewModel() {
    /**
     * Fed only by the interaction callback set up in init.
     */
    val returnUri = SingleLiveEvent<Uri>()
    val uriInteraction: PersonProfileInteraction
    /**
     * Assigned by NativeToBrowserFragment.createViewModel; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var domikResult:DomikResult
    init {
        uriInteraction = PersonProfileInteraction(clientChooser, personProfileHelper, router) { uri: Uri ->
            returnUri.value = uri
        }
        registerInteraction(uriInteraction)
    }
    fun openBrowser(context: Context) {
        reporter.analyticsTrackerWrapper.trackEvent(
            AnalyticsEvents.NativeToBrowserAuthEvent.started,
            emptyMap()
        )

        val uid = domikResult.masterAccount.uid

        val uiLanguage = contextUtils.getUiLanguage()
        // uiLanguage must not be null. The Locale carries only that language and is used to choose
        // the TLD below.
        val language = Locale(uiLanguage!!)
        // This is the same return URL that the fragment later compares with the browser's result
        // by scheme and authority.
        val returnUrl = getN2bAuthUri(context).toString()
        val builder = AuthorizationUrlProperties.Builder()
        builder.setUid(uid)
        builder.setReturnUrl(returnUrl)
        val client = uriInteraction.clientChooser.getFrontendClient(uid.getEnvironment2())
        builder.setTld(TldResolver.getDomainForLocale(language))
        val properties = builder.build()
        // Loading is raised on the calling thread before the background request starts.
        uriInteraction.isLoading.setValue(true)
        // The executor's handle is added to the interaction as a canceller, so the pending request
        // can be cancelled through the interaction.
        AsyncExecutor.executeAsync {
            uriInteraction.requestAuthorizationUrl(properties)
        }
            .also { uriInteraction.addCanceller(it) }
    }
}
