/*
 * Looks up the override for a URL type and environment pair and returns it only if it is non-blank
 * and parses as a valid URL.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.api.Environment2
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.url.CommonUrl

public class UrlOverrideResolver(public val overrides: Map<Pair<UrlType, Environment2>, String?>) {

    public fun resolveUrl(spec: Pair<UrlType, Environment2>): String? {
        val url = overrides[spec]?.takeIf { it.isNotBlank() } ?: return null
        val fixedUrl = if (url.contains("://")) url else "https://$url"
        return CommonUrl(fixedUrl).takeIf(CommonUrl::isValidUrl)?.urlString
    }

}
