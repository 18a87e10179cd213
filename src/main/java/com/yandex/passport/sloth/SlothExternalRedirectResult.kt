/*
 * Wraps a URL as a redirect result; equality, hash and logged text all depend on the URL alone, so
 * results with equal URLs compare equal.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl

internal class SlothExternalRedirectResult(
    val url: CommonUrl,
) : SlothResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothExternalRedirectResult) return false

        return url == other.url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "SlothExternalRedirectResult(url=$url)"
    }
}
