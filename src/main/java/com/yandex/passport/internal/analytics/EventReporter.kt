package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.EventError

/**
 * The login SDK's analytics events, sent through [analyticsTrackerWrapper].
 */
class EventReporter(val analyticsTrackerWrapper: AnalyticsTrackerWrapper) {

    /** The tracker that the events go to, under the name that the screens' callbacks use. */
    val tracker: AnalyticsTrackerWrapper get() = analyticsTrackerWrapper

    fun reportEvent(event: AnalyticsEvents.BaseEvent, params: Map<String, String> = emptyMap()) {
        analyticsTrackerWrapper.trackEvent(event, params)
    }

    /** The current account became [account]; its uid goes along as a parameter. */
    fun reportCurrentAccountChanged(account: MasterAccount) {
        reportEvent(AnalyticsEvents.CurrentAccountEvent.changed, mapOf("uid" to account.uid.getValue().toString()))
    }

    /** An error shown to the user; its code goes along as a parameter. */
    fun reportError(error: EventError) {
        analyticsTrackerWrapper.trackEvent(
            AnalyticsEvents.errorEvent,
            mapOf("error_code" to error.errorCode, "error" to error.exception.toString())
        )
    }

    /** [account] was saved on the device; [fromAuthSdk] tells whether the auth SDK screen saved it. */
    fun reportAccountSaved(account: MasterAccount, fromAuthSdk: Boolean) {
        reportEvent(
            AnalyticsEvents.AuthEvent.saveModernAccount,
            mapOf("uid" to account.uid.getValue().toString(), "from_auth_sdk" to fromAuthSdk.toString())
        )
    }

    /** [account] is being deleted from the device; its uid goes along as a parameter. */
    fun reportDeleteAccount(account: MasterAccount) {
        reportEvent(AnalyticsEvents.CarouselEvent.deleteAccount, mapOf("uid" to account.uid.value.toString()))
    }

    /** An account was logged out; [uid], when known, goes along as a parameter. */
    fun reportLogout(uid: Uid?) {
        reportEvent(AnalyticsEvents.LocalEvent(EVENT_LOGOUT), uid?.let { mapOf("uid" to it.value.toString()) } ?: emptyMap())
    }

    /** A page's resource (not the page itself) failed to load in a web view. */
    fun reportWebResourceLoadError(errorCode: Int, url: String) {
        reportEvent(AnalyticsEvents.LocalEvent("web_resource_load_error"), mapOf("error_code" to errorCode.toString(), "url" to url))
    }

    /** A web view's page failed to load for a network reason. */
    fun reportWebNetworkError(errorCode: Int, url: String) {
        reportEvent(AnalyticsEvents.LocalEvent("web_network_error"), mapOf("error_code" to errorCode.toString(), "url" to url))
    }

    /** A web view's page failed to load for another reason. */
    fun reportWebUnknownError(error: Throwable) {
        reportEvent(AnalyticsEvents.LocalEvent("web_unknown_error"), mapOf("error" to error.toString()))
    }

    private companion object {
        const val EVENT_LOGOUT = "logout"
    }
}
