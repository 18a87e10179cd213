/*
 * Holds the settings a host app configures for the library. They are gathered first in a mutable
 * Builder and then turned into an immutable Properties by Factory.from, which accepts any
 * FullscreenInfoProvider. When a Properties is built, it turns its public Environment2-keyed
 * credential maps into lookups keyed by the internal Environment, and the two getters answer from
 * those lookups. The lookups are computed only once, so credentials added to a source map after
 * Factory.from has run are not seen by getClientCredentials or getMasterCredentials.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountItemBindingWithEncryptedSecret
import com.yandex.passport.api.DeliveryTask
import com.yandex.passport.api.Environment2
import com.yandex.passport.api.FullscreenInfoProvider
import com.yandex.passport.api.LoginOptions
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.limited.TwoFactorOtpProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.network.UrlOverrideResolver
import okhttp3.OkHttpClient
import java.util.Locale

/**
 * Модель для хранения свойств, передаваемых через PassportProperties.Builder
 */
data class Properties internal constructor(
    override val credentialsMap: Map<Environment2, AccountItemBindingWithEncryptedSecret>,
    override val masterCredentialsMap: Map<Environment2, AccountItemBindingWithEncryptedSecret>,
    override val applicationPackageName: String?,
    override val applicationVersion: String?,
    override val applicationClid: String?,
    override val deviceGeoLocation: String?,
    override val okHttpClientBuilder: OkHttpClient.Builder,
    override val backendHost: String?,
    override val legalRulesUrl: String?,
    override val legalConfidentialUrl: String?,
    override val pushTokenProvider: (() -> String?)?,
    override val isAccountSharingEnabled: Boolean?,
    override val defaultLoginProperties: LoginProperties?,
    override val loggingDelegate: DeliveryTask?,
    val assertionDelegate: AssertionDelegate?,
    override val preferredLocale: Locale?,
    override val frontendUrlOverride: String?,
    override val webLoginUrlOverride: String?,
    override val urlOverride: UrlOverrideResolver,
    override val twoFactorOtpProvider: TwoFactorOtpProvider?,
    override val origin: String?,
    override val supportWebAuthN: Boolean
) : FullscreenInfoProvider {

    /**
     * Collects settings through mutable properties. The maps, the HTTP client builder and the URL
     * resolver are fixed instances that callers fill in place, while the scalar settings are plain
     * vars.
     */
    class Builder : FullscreenInfoProvider.Builder<Builder> {
        override val credentialsMap = mutableMapOf<Environment2, AccountItemBindingWithEncryptedSecret>()
        override val masterCredentialsMap = mutableMapOf<Environment2, AccountItemBindingWithEncryptedSecret>()
        override val okHttpClientBuilder = OkHttpClient.Builder()
        /**
         * Starts with no overrides; Factory.from builds a fresh resolver from whatever overrides
         * this one holds at that moment.
         */
        override val urlOverride = UrlOverrideResolver(emptyMap())

        /**
         * Keys the entry by the environment's Environment2 value, so a second call for the same
         * environment replaces the earlier id and secret.
         */
        override fun putCredentials(environment: PassportEnvironment, encryptedId: String, encryptedSecret: String) {
            credentialsMap[environment.environment] = Credentials(encryptedId, encryptedSecret)
        }

        /**
         * These settings start as null, and Factory.from copies them into Properties as they are.
         */
        override var applicationPackageName: String? = null
        override var applicationVersion: String? = null
        override var applicationClid: String? = null
        override var deviceGeoLocation: String? = null
        override var backendHost: String? = null
        override var legalRulesUrl: String? = null
        override var legalConfidentialUrl: String? = null
        override var isAccountSharingEnabled: Boolean? = null
        /**
         * Kept as the public LoginOptions here; Factory.from converts it with LoginProperties.from
         * only when it is non-null.
         */
        override var defaultLoginProperties: LoginOptions? = null
        override var loggingDelegate: DeliveryTask? = null
        override var preferredLocale: Locale? = null
        override var frontendUrlOverride: String? = null
        override var webLoginUrlOverride: String? = null
        override var twoFactorOtpProvider: TwoFactorOtpProvider? = null
        override var origin: String? = null
        /**
         * Unlike the settings above, it has a non-null default of false.
         */
        override var supportWebAuthN: Boolean = false
        override var pushTokenProvider: (() -> String?)? = null
    }

    object Factory {
        /**
         * The assertion delegate is always null here, because the public interface has no such
         * field.
         */
        fun from(passportProperties: FullscreenInfoProvider): Properties =
            with(passportProperties) {
                // The credential maps and the OkHttpClient.Builder are passed as the same objects
                // the provider holds, so Properties shares them with a Builder it was made from.
                Properties(
                    credentialsMap = credentialsMap,
                    masterCredentialsMap = masterCredentialsMap,
                    applicationPackageName = applicationPackageName,
                    applicationVersion = applicationVersion,
                    applicationClid = applicationClid,
                    deviceGeoLocation = deviceGeoLocation,
                    okHttpClientBuilder = okHttpClientBuilder,
                    backendHost = backendHost,
                    legalRulesUrl = legalRulesUrl,
                    legalConfidentialUrl = legalConfidentialUrl,
                    pushTokenProvider = pushTokenProvider,
                    isAccountSharingEnabled = isAccountSharingEnabled,
                    defaultLoginProperties = defaultLoginProperties?.let { LoginProperties.from(it) },
                    loggingDelegate = loggingDelegate,
                    assertionDelegate = null,
                    preferredLocale = preferredLocale,
                    frontendUrlOverride = frontendUrlOverride,
                    webLoginUrlOverride = webLoginUrlOverride,
                    urlOverride = UrlOverrideResolver(urlOverride.overrides),
                    twoFactorOtpProvider = twoFactorOtpProvider,
                    origin = origin,
                    supportWebAuthN = supportWebAuthN
                )
            }
    }

    /**
     * Each Environment2 key goes through Environment.from, and each binding is rewrapped as
     * Credentials from its encrypted id and secret; if two keys map to the same Environment, toMap
     * keeps the later pair.
     */
    private val credentials: Map<Environment, ClientCredentials> =
        credentialsMap.map {
            val environment = Environment.from(it.key)
            val clientCredentials = it.value.let { binding ->
                Credentials(binding.encryptedId, binding.encryptedSecret)
            }
            environment to clientCredentials
        }.toMap()

    /**
     * Built the same way. Because the value Credentials(...) yields is also a MasterCredentials,
     * the fallback cast in getMasterCredentials succeeds for any entry found in the client lookup.
     */
    private val masterCredentials: Map<Environment, MasterCredentials> =
        masterCredentialsMap.map {
            val environment = Environment.from(it.key)
            val clientCredentials = it.value.let { binding ->
                Credentials(binding.encryptedId, binding.encryptedSecret)
            }
            environment to clientCredentials
        }.toMap()

    /**
     * Returns null when no credentials were registered for that environment.
     */
    fun getClientCredentials(environment: Environment): ClientCredentials? = credentials[environment]

    /** The master client's credentials; a host app that registers none signs in through its own client. */
    fun getMasterCredentials(environment: Environment): MasterCredentials? =
        masterCredentials[environment] ?: credentials[environment] as? MasterCredentials
}
