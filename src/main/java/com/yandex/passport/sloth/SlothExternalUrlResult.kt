/*
 * Carries a URL result together with a flag for whether an auth URL is required, and both fields
 * take part in equality and hash.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl

internal class SlothExternalUrlResult(val url: CommonUrl, val isAuthUrlRequired: Boolean) :
    SlothResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothExternalUrlResult) return false

        if (url != other.url) return false
        if (isAuthUrlRequired != other.isAuthUrlRequired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Folds the flag in as 1 or 0 with factor 31, for example a URL hash h with the flag set
        // gives 31*h+1.
        result = 31 * result + (if (isAuthUrlRequired) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SlothExternalUrlResult(url=$url, isAuthUrlRequired=$isAuthUrlRequired)"
    }
}
