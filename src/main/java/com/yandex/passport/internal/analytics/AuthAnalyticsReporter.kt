/*
 * Sends authorization-flow analytics events to the tracker wrapper. Each event name is built from
 * a screen and an event tracking name, and buildParams adds the current session fields to the
 * event's parameters. The session state (current screen, random session hash, registration origin
 * and type) is set up in init through resetSession and can be reset by callers. reportOpenScreen
 * records the screen that later next-pressed, screen-success and unsubscribe reports are tagged
 * with, so it must come first. As a lifecycle observer, the reporter registers an extension with
 * the tracker on create and removes it on destroy; the extension stamps the live session hash into
 * maps it is given.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import java.io.IOException
import java.util.Locale
import java.util.UUID

class AuthAnalyticsReporter internal constructor(private val tracker: AnalyticsTrackerWrapper) :
    LifecycleObserver {
    /**
     * Read by reportNextPressed, reportScreenSuccess and reportUnsubscribeMailing. Those events
     * therefore name the last screen opened, or NONE right after a reset.
     */
    var currentScreen = AnalyticsScreen.NONE
    private var fromSdk = false
    var regOrigin: RegTrack.RegOrigin? = null
    private var conditionsMet = false
    /**
     * A fresh random UUID string per session. It is written into every sendEvent map and, through
     * sessionExtension, into maps the tracker hands over.
     */
    private var sessionHash: String? = null
    private var preferPhonishAuth = false
    private var source: String? = null
    private var registrationType: RegistrationType? = null
    private val sessionExtension = SessionHashExtension()

    /**
     * Runs after the property initializers above, so the session hash is non-null from
     * construction onward.
     */
    init {
        resetSession()
    }

    /**
     * Keys set here overwrite same-named keys in original. session_hash, from, conditions_met and
     * source are always present (source possibly null), while prefer_phonish_auth, reg_origin and
     * registration_type appear only when set. Example: with all flags false and nothing set, an
     * empty map becomes session_hash=<uuid>, from=app, conditions_met=false, source=null.
     */
    internal fun buildParams(original: Map<String, String?>) =
        HashMap<String, String?>(original)
            .apply {
                this["session_hash"] = sessionHash
                this["from"] = if (fromSdk) "sdk" else "app"
                this["conditions_met"] = if (conditionsMet) {
                    "true"
                } else {
                    "false"
                }
                if (preferPhonishAuth) {
                    this["prefer_phonish_auth"] = "true"
                }
                regOrigin?.let {
                    // The enum text is lowercased under the device's default locale.
                    this["reg_origin"] = it.toString().lowercase(Locale.getDefault())
                }
                this["source"] = source
                registrationType?.let { this["registration_type"] = it.toString() }
            }

    fun reportUnsubscribeMailing(unsubscribeMailingStatus: UnsubscribeMailingStatus) {
        sendEvent(
            currentScreen,
            AnalyticsEvent.AUTH_SUCCESS,
            mapOf(
                "unsubscribe_from_maillists" to unsubscribeMailingStatus.mailingLists
            )
        )
    }

    /**
     * Goes straight to the tracker under the error event name, bypassing sendEvent and
     * buildParams, so this map gets no session fields. message may be null.
     */
    fun reportError(eventError: EventError) {
        val data: MutableMap<String, String?> = ArrayMap()
        data["error_code"] = eventError.errorCode
        val t = eventError.exception
        data["message"] = t.message
        // IOExceptions are reported without a stack trace; every other exception puts its full
        // trace under "error".
        if (t !is IOException) {
            data["error"] = Log.getStackTraceString(t)
        }
        tracker.trackEvent(AnalyticsEvents.ErrorEvent.showError, data)
    }

    fun reportEvent(screen: AnalyticsScreen, event: AnalyticsEvent) {
        sendEvent(screen, event, emptyMap())
    }

    fun sendEvent(
        screen: AnalyticsScreen,
        event: AnalyticsEvent,
        params: Map<String, String?>
    ) {
        // Locale.US keeps the name independent of the device locale. Example: PASSWORD_ENTRY with
        // NEXT_PRESSED gives "domik.reportWebAmEventpassword.next".
        val s = String.format(
            Locale.US,
            "domik.reportWebAmEvent%s.%s",
            screen.trackingName,
            event.trackingName
        )
        val m: Map<String, String?> = buildParams(params)
        tracker.trackEvent(s, m)
    }

    fun reportNextPressed() {
        sendEvent(currentScreen, AnalyticsEvent.NEXT_PRESSED, emptyMap())
    }

    fun reportOpenScreen(screen: AnalyticsScreen, data: Map<String, String?>) {
        // Set before sending, so this open event and later current-screen events share the same
        // screen.
        currentScreen = screen
        sendEvent(screen, AnalyticsEvent.OPEN_SCREEN, buildParams(data))
    }

    fun reportScreenSuccess(screenResult: ScreenResult?) {
        val data: MutableMap<String, String?> = HashMap()
        // A null result sends screen_success with only the session fields; otherwise its toString
        // goes under "message".
        screenResult?.let {
            data["message"] = it.toString()
        }

        sendEvent(currentScreen, AnalyticsEvent.SCREEN_SUCCESS, data)
    }

    /** Marks the session as a registration of [type]; its later events carry it. */
    fun reportRegistrationType(type: RegistrationType) {
        registrationType = type
    }

    fun reportSkip(screen: AnalyticsScreen) {
        sendEvent(screen, AnalyticsEvent.SKIP, emptyMap())
    }

    /**
     * Сбрасывает состояние сессии:
     * * текущий экран
     * * признак запуска из SDK
     * * origin регистрации
     * * хэш сессии (генерируется новый)
     * * признак выполнения условий
     */
    fun resetSession() {
        // Besides the fields listed above, this also clears registrationType. preferPhonishAuth
        // and source keep their values.
        currentScreen = AnalyticsScreen.NONE
        fromSdk = false
        regOrigin = null
        sessionHash = UUID.randomUUID().toString()
        conditionsMet = false
        registrationType = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Paired with onDestroy, so the tracker only stamps this session hash while the observed
        // lifecycle is alive.
        tracker.extensions.add(sessionExtension)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        tracker.extensions.remove(sessionExtension)
    }

    private inner class SessionHashExtension : (MutableMap<String, String>) -> Unit {

        /**
         * Reads sessionHash at call time, so after resetSession the tracker receives the new hash.
         * resetSession always assigns it, so the null branch adds nothing only before init.
         */
        override fun invoke(data: MutableMap<String, String>) {
            sessionHash?.let {
                data["session_hash"] = it
            }
        }
    }

    /**
     * trackingName is the first segment after the "domik.reportWebAmEvent" prefix in sendEvent
     * names. Some values contain dots themselves, for example "social.reg.start".
     */
    enum class AnalyticsScreen(val trackingName: String) {
        NONE("none"), IDENTIFIER("identifier"), CAROUSEL("carousel"), PASSWORD_ENTRY("password"), PASSWORD_CREATION(
            "credentials"
        ),
        ACCOUNT_NOT_FOUND("account_not_found"), PHONE_ENTRY("phone"), SMS_CODE_ENTRY(
            "smscode"
        ),
        CALL_CONFIRM_ENTRY("call_confirm"), PERSONAL_INFO_ENTRY("name"), CAPTCHA_ENTRY("captcha"), SUGGEST_ACCOUNT(
            "accountsuggest"
        ),
        TOTP("totp"), RELOGIN("relogin"), SOCIAL_REG_START("social.reg.start"), SOCIAL_REG_USERNAME(
            "social.reg.username"
        ), SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"), SOCIAL_REG_CREDENTIALS("social.reg.credentials"), SOCIAL_REG_CHOOSE_LOGIN(
            "social.reg.choose_login"
        ),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"), BIND_PHONE_NUMBER("bind_phone.number"), BIND_PHONE_SMS(
            "bind_phone.sms"
        ),
        EXTERNAL_ACTION("external_action"), CHOOSE_LOGIN("choose_login"), CHOOSE_PASSWORD("choose_password"), LITE_ACCOUNT_INTRO(
            "lite_account_intro"
        ),
        LITE_ACCOUNT_REGISTRATION("lite_account_registration"), LITE_ACCOUNT_MESSAGE_SENT("lite_account_message_sent"), LITE_ACCOUNT_APPLINK_LANDING("lite_account_applink_landing"),
        LITE_REG_PHONE("lite_reg.phone"), LITE_REG_SMSCODE("lite_reg.smscode"), LITE_REG_USERNAME("lite_reg.username"), LITE_REG_PASSWORD("lite_reg.password"),
        AUTH_BY_SMS_CODE("auth_by_sms_code"), NEOPHONISH_LEGAL("neophonish_legal"), NEOPHONISH_AUTH_SMS_CODE_ENTRY("neophonish_auth_smscode"),
        TURBO_AUTH("turbo_auth"), SOCIAL("social"), NATIVE_TO_BROWSER_AUTH("native_to_browser_auth"), WEBAM("webam"), AUTH_VIA_QR("auth_via_qr"),
        SHOW_AUTH_CODE("show_auth_code"), SAML_SSO_AUTH("saml_sso_auth"), ACCOUNT_UPGRADE("account_upgrade");
    }

    /**
     * trackingName forms the final segment of sendEvent names, after the screen's tracking name
     * and a dot.
     */
    enum class AnalyticsEvent(
        val trackingName: String
    ) {
        OPEN_SCREEN("open"), CLOSE_SCREEN("close"), BACK_PRESSED("back"),
        NEXT_PRESSED("next"), SCREEN_SUCCESS("screen_success"), REGISTRATION("create_account"),
        FORGOT_LOGIN("forgot_login"), CHANGE_LOGIN("change_login"), SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"), ACCOUNT_SELECTED("choose_account"), ADD_ACCOUNT(
            "add_account"
        ),
        REMOVE_ACCOUNT("remove_account"), FORGOT_PASSWORD("forgot_password"), RESEND_SMS("send_again"), EULA_CLICKED(
            "legal"
        ),
        EXISTING_SUGGESTION_SELECTED("select_account"), CONFIDENTIAL_CLICKED("confidential"), MONEY_EULA_CLICKED(
            "money_legal"
        ),
        TAXI_EULA_CLICKED("taxi_legal"), SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"), AUTH_SUCCESS(
            "auth_success"
        ),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"), EXTERNAL_ACTION_AUTH("external_action_auth"), EXTERNAL_ACTION_AUTH_SUCCESS(
            "external_action_auth_success"
        ),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"), SUCCESS_CHANGE_PASSWORD("success_change_password"), CANCEL_CHANGE_PASSWORD(
            "cancel_change_password"
        ),
        CREDENTIAL_MANAGER_IMPORT_SUCCESS("credential_manager_import_success"),
        AUTH_MAGIC_LINK_PRESSED("auth_magic_link_pressed"), AUTH_BY_SMS_CODE_BUTTON_PRESSED("auth_by_sms_code_button_pressed"),
        REGISTRATION_MAGIC_LINK_PRESSED("registration_magic_link_pressed"), SKIP("skip"), PORTAL_AUTH_CLICK("portal_auth_click"),
        USE_SMS_CLICK("use_sms_click"), WEBAM_SMS_RECEIVED("webam_sms_received");
    }
}
