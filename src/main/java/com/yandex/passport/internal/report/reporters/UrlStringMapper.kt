/*
 * Stateless singleton function that maps a CommonUrl to its urlString property.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.CommonUrl

internal object UrlStringMapper : (CommonUrl) -> String {
    override fun invoke(url: CommonUrl): String = url.urlString
}
