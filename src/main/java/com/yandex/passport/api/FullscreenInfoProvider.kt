/*
 * Declares what a host app gives the login SDK: client credentials per environment, app identity,
 * an OkHttp client builder, URL overrides, logging, locale and push token. The nested Builder
 * turns the simple settings into writable ones and adds credentials one environment at a time.
 */
package com.yandex.passport.api

import com.yandex.passport.api.limited.TwoFactorOtpProvider
import com.yandex.passport.internal.network.UrlOverrideResolver
import java.util.Locale
import okhttp3.OkHttpClient

/**
 * The host app's settings of the SDK, given once at initialisation.
 */
interface FullscreenInfoProvider {
    /**
     * Keyed by the public Environment2. The id and secret stay encrypted as the host app gave
     * them.
     */
    val credentialsMap: Map<Environment2, AccountItemBindingWithEncryptedSecret>
    /**
     * A second credentials map with the same shape and keys, kept apart from credentialsMap.
     */
    val masterCredentialsMap: Map<Environment2, AccountItemBindingWithEncryptedSecret>
    val applicationPackageName: String?
    val applicationVersion: String?
    val applicationClid: String?
    val deviceGeoLocation: String?
    val okHttpClientBuilder: OkHttpClient.Builder
    val backendHost: String?
    val legalRulesUrl: String?
    val legalConfidentialUrl: String?
    val isAccountSharingEnabled: Boolean?
    val defaultLoginProperties: LoginOptions?
    val loggingDelegate: DeliveryTask?
    val preferredLocale: Locale?
    val frontendUrlOverride: String?
    val webLoginUrlOverride: String?
    val urlOverride: UrlOverrideResolver
    val twoFactorOtpProvider: TwoFactorOtpProvider?
    val origin: String?
    val supportWebAuthN: Boolean
    /** Gives the host application's push token, which the SDK subscribes its accounts' pushes with. */
    val pushTokenProvider: (() -> String?)? get() = null

    /**
     * Collects the settings; [T] is the concrete builder.
     */
    interface Builder<T : Builder<T>> : FullscreenInfoProvider {
        /**
         * Only these settings become var. The credentials maps, okHttpClientBuilder and
         * urlOverride stay read-only. pushTokenProvider keeps its default of null.
         */
        override var applicationPackageName: String?
        override var applicationVersion: String?
        override var applicationClid: String?
        override var deviceGeoLocation: String?
        override var backendHost: String?
        override var legalRulesUrl: String?
        override var legalConfidentialUrl: String?
        override var isAccountSharingEnabled: Boolean?
        override var defaultLoginProperties: LoginOptions?
        override var loggingDelegate: DeliveryTask?
        override var preferredLocale: Locale?
        override var frontendUrlOverride: String?
        override var webLoginUrlOverride: String?
        override var twoFactorOtpProvider: TwoFactorOtpProvider?
        override var origin: String?
        override var supportWebAuthN: Boolean

        /**
         * Takes any PassportEnvironment, but the maps are keyed by Environment2.
         * PassportEnvironment.environment gives the Environment2 with the same integer code.
         */
        fun putCredentials(environment: PassportEnvironment, encryptedId: String, encryptedSecret: String)
    }
}
