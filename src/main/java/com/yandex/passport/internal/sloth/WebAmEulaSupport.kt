/*
 * Holds the EULA URLs this app shows in the web login and checks whether a given URL is one of
 * them. At construction it fills a map from EULA type to URL, preferring non-empty legal URLs from
 * Properties over string resources. The taxi agreement is added only when a resource marks the app
 * as taxi. getUrl and isEulaUrl both read that map.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.yandex.passport.R
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.legacy.UiUtil
import java.util.Locale

internal class WebAmEulaSupport(
    private val context: Context,
    properties: Properties
) {
    enum class EulaUrlType(val value: String) {
        RegFormat("regFormat"),
        UserAgreementText("userAgreementText"),
        UserAgreementUrl("userAgreementUrl"),
        PrivacyPolicyText("privacyPolicyText"),
        PrivacyPolicyUrl("privacyPolicyUrl"),
        @Suppress("unused")
        TaxiAgreementText("taxiAgreementText"),
        TaxiAgreementUrl("taxiAgreementUrl");

        companion object {
            val valueMap: Map<String, EulaUrlType> = values().associateBy { it.value }
            val allValues: Set<String> = values().map { it.value }.toSet()
        }
    }

    /**
     * Must be declared before urlsByType, because property initializers run in order and the map
     * reads this flag. The comparison ignores case, so "TAXI" also counts.
     */
    val isTaxi: Boolean = "taxi".equals(
        context.getString(R.string.passport_use_eula_agreement),
        ignoreCase = true
    )

    /**
     * Only the user agreement and privacy policy URLs, plus the taxi agreement URL for taxi, are
     * stored, so getUrl returns null for the text types and RegFormat.
     */
    private val urlsByType: Map<EulaUrlType, String> = buildMap {
        val userAgreementUrl = properties.legalRulesUrl?.takeIf { !TextUtils.isEmpty(it) }
            ?.let { UiUtil.prepareUrl(it) }
            ?: context.getString(R.string.passport_eula_user_agreement_url)
        val privacyPolicyUrl = properties.legalConfidentialUrl?.takeIf { !TextUtils.isEmpty(it) }
            ?.let { UiUtil.prepareUrl(it) }
            ?: context.getString(R.string.passport_eula_privacy_policy_url)
        val taxiAgreementUrl = context.getString(R.string.passport_eula_taxi_agreement_url_override)
        put(EulaUrlType.UserAgreementUrl, userAgreementUrl)
        put(EulaUrlType.PrivacyPolicyUrl, privacyPolicyUrl)
        if (isTaxi) put(EulaUrlType.TaxiAgreementUrl, taxiAgreementUrl)
    }

    /** The url of the EULA text of [type], or null when this app has none of that type. */
    fun getUrl(type: EulaUrlType): String? = urlsByType[type]

    fun isEulaUrl(url: CommonUrl): Boolean {
        val uri = url.toUri()
        val lowerUri = Uri.Builder()
            .scheme(uri.scheme?.lowercase(Locale.US))
            .authority(uri.authority?.lowercase(Locale.US))
            .path(uri.path?.lowercase(Locale.US))
            .query(uri.query?.lowercase(Locale.US))
            .fragment(uri.fragment?.lowercase(Locale.US))
            .build()

        // Both sides have every component lowercased, so a URL that differs only in letter case,
        // even in its path or query, still counts as a EULA URL.
        return urlsByType.values.any { Uri.parse(it.lowercase(Locale.US)) == lowerUri }
    }

}
