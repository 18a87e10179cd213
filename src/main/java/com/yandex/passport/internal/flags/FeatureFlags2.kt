/*
 * Defines the library's feature flags as constant definitions in one object, each pairing a string
 * key with a default value. Enum flags also receive their full set of constants. Related flags sit
 * in nested objects: common switches, backup URL lists, reporting toggles and link-auth limits. No
 * value is read or stored here; this code only fixes each key and the fallback used when nothing
 * else supplies a value, so renaming a key string changes which outside value the flag refers to.
 */
package com.yandex.passport.internal.flags

import time.TimeUtils
import com.yandex.passport.internal.ui.domik.webam.WebAmFlag
import java.util.concurrent.TimeUnit

/**
 * Kotlin initializes this object on first access, so all top-level flag definitions are built
 * together at that point.
 */
internal object FeatureFlags {
    val socialRegistration = BooleanFlag("social_registration", false)
    val turnSsoOff = BooleanFlag("turn_sso_off", false)
    val registrationLoginCreation = BooleanFlag("registration_login_creation", false)

    /**
     * All five superlite registration and native social switches default to on, unlike the three
     * flags above, which default to off.
     */
    val turnSuperliteRegFromIdentifierOn = BooleanFlag("turn_superlite_reg_from_identifier_on", true)
    val turnSuperliteRegFromPhoneOn = BooleanFlag("turn_superlite_reg_from_phone_on", true)
    val turnSocialNativeGgOn = BooleanFlag("turn_social_native_gg_on", true)
    val turnSocialNativeFbOn = BooleanFlag("turn_social_native_fb_on", true)
    val turnSocialNativeVkOn = BooleanFlag("turn_social_native_vk_on", true)

    val webAmOn = BooleanFlag("web_am_on", true)

    val accountDeleteNewLinkAndroid = BooleanFlag("account_delete_new_link_android", false)

    /**
     * EnumFlag receives every constant of the enum along with the default, OFF here and Portal for
     * the next flag.
     */
    val nativeToBrowserExp = EnumFlag("native_to_browser_exp", FlagValue.OFF, FlagValue.values())
    val webAmRegType = EnumFlag("web_am_reg_type", WebAmFlag.Portal, WebAmFlag.values())
    val webCardAnimation = BooleanFlag("web_card_animation", false)

    /**
     * Both lists start empty, so with no outside value neither one names any feature.
     */
    val enableFeatures = StringListFlag("enable_features", emptyList())
    val disableFeatures = StringListFlag("disable_features", emptyList())

    /**
     * The value from TimeUtils.timeMillis(4) goes through a milliseconds-to-milliseconds
     * conversion, which leaves it unchanged, and is then narrowed with toInt, so it must fit in an
     * Int.
     */
    val maxPushSubscriptionInterval = IntFlag(
        key = "max_push_subscription_interval",
        defaultValue = TimeUnit.MILLISECONDS.toMillis(TimeUtils.timeMillis(4)).toInt()
    )

    val skipInitialLoading = BooleanFlag("skip_initial_loading", false)

    val androidSafeWebScope = BooleanFlag("android_safe_web_scope", true)

    val modernPushSubscriber = BooleanFlag("modern_push_subscriber", false)
    /**
     * The default is a bare 2000; its unit is not stated here.
     */
    val pushCodesMaxTimeout = IntFlag("push_codes_max_timeout", 2000)
    val slothLoginUpgrade = BooleanFlag("sloth_login_upgrade", true)
    /**
     * The default list holds nine package names.
     */
    val authSdkPackages = StringListFlag("auth_sdk_packages", listOf("com.yandex.browser", "ru.yandex.searchplugin", "com.yandex.searchapp",
                                                         "ru.yandex.taxi", "ru.yandex.mail", "ru.yandex.disk",
                                                         "com.yandex.bank", "ru.yandex.key", "ru.yandex.auth.client"))
    val forceUpgrade = BooleanFlag("force_upgrade", false)
    /**
     * This key contains a dot, unlike most keys here, and is kept exactly as written.
     */
    val webAmUseBundleCache = BooleanFlag("web_am.use_bundle_cache", false)

    /**
     * This key mixes upper and lower case and is kept exactly as written.
     */
    val qrWithoutQrSliderFlow = BooleanFlag("QR_without_QR_slider_flow", false)

    val credentialManagerForAutologin = BooleanFlag("credential_manager_for_autologin", true)

    /**
     * A nested object is initialized on its own first access, not when FeatureFlags is, so these
     * flags are created only once CommonFlags is referenced. All seven default to on.
     */
    object CommonFlags {
        val featureSloth = BooleanFlag("feature_sloth", true)

        val challengeOnAccountChange = BooleanFlag("challenge_on_account_change", true)
        val turnImaginaryChildrenOn = BooleanFlag("turn_imaginary_children_on", true)
        val dearDiary = BooleanFlag("dear_diary", true)
        val advancedLogout = BooleanFlag("advanced_logout", true)
        val deleteAccount = BooleanFlag("delete_account", true)

        val superMegaInfoEnabled = BooleanFlag("super_mega_info_enabled", true)
    }

    /**
     * All five backup lists default to empty, so with no outside value none of them supplies any
     * URL.
     */
    object UrlBackupFlags {
        val backendUrlBackup = StringListFlag("backend_url_backup", emptyList())
        val webAmUrlBackup = StringListFlag("web_am_url_backup", emptyList())
        val frontendUrlBackup = StringListFlag("frontend_url_backup", emptyList())
        val socialUrlBackup = StringListFlag("social_url_backup", emptyList())
        val applinkUrlBackup = StringListFlag("applink_url_backup", emptyList())
    }

    /**
     * Every reporting switch here defaults to on except reportingSloth.
     */
    object ReportingFlags {
        val reporting = BooleanFlag("reporting", true)

        val reportingSloth = BooleanFlag("reporting_sloth", false)

        val reportingSafeBouncer = BooleanFlag("reporting_safe_bouncer", true)
        val reportingAccountUpgrade = BooleanFlag("reporting_account_upgrade", true)
        val reportingChallenge = BooleanFlag("reporting_challenge", true)

        val reportingExperiments = BooleanFlag("reporting_experiments", true)
        val reportingPush = BooleanFlag("reporting_push", true)
        val reportingXTokenAction = BooleanFlag("reporting_x_token_action", true)

        val reportingBackend = BooleanFlag("reporting_backend", true)

        val reportingUserInfo = BooleanFlag("reporting_user_info", true)

        val reportingAutoLogin = BooleanFlag("reporting_auto_login", true)
        val reportingBindPhoneNumber = BooleanFlag("reporting_bind_phone_number", true)
        val reportingGetAuthorizationUrl = BooleanFlag("reporting_get_authorization_url", true)
        val reportingSocial = BooleanFlag("reporting_social", true)
        val reportingSuggestedLanguage = BooleanFlag("reporting_suggested_language", true)
        val reportingSendAuthToTrack = BooleanFlag("reporting_send_auth_to_track", true)
        val reportingAuthorization = BooleanFlag("reporting_authorization", true)
        val reportingPassportInit = BooleanFlag("reporting_passport_init", true)
        val reportingStash = BooleanFlag("reporting_stash", true)
        val reportingAnnouncement = BooleanFlag("reporting_announcement", true)
        val reportingAccountDeleteForever = BooleanFlag("reporting_account_delete_forever", true)
        val reportingLinkAuth = BooleanFlag("reporting_link_auth", true)
        val reportingWarmUpWebView = BooleanFlag("reporting_warm_up_web_view", true)
        val reportingCredentialManager = BooleanFlag("reporting_credential_manager", true)
    }

    /**
     * The defaults 200 and 4000 carry no stated unit.
     */
    object LinkAuthFlags {
        val linkAuthTimeout = IntFlag("link_auth_timeout", 200)
        val linkAuthDayLimit = IntFlag("link_auth_day_limit", 4000)
    }
}
