/*
 * Defines the closed set of web card outcomes, which toActivityResult encodes and
 * ResultContract.parseResult decodes. Three cases carry data: one or two strings for the URL
 * cases, and a Uid for Relogin. The toString overrides for the URL and Relogin cases show only
 * part of their data.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.entities.Uid

internal sealed interface WebCardSlothResult {

    /**
     * toString prints "hidden" in place of the url.
     */
    data class OpenUrl(val url: String) : WebCardSlothResult {
        override fun toString(): String {
            return "OpenUrl(url=hidden)"
        }
    }

    data class OpenUrlWithPurpose(val url: String, val purpose: String) : WebCardSlothResult {
        override fun toString(): String {
            return "OpenUrl(url=hidden, purpose=$purpose)"
        }
    }

    object Canceled : WebCardSlothResult
    object Finished : WebCardSlothResult
    /**
     * toString shows only the raw uid value, not its environment.
     */
    data class Relogin(val selectedUid: Uid) : WebCardSlothResult {
        override fun toString(): String {
            return "Relogin(${selectedUid.value})"
        }
    }
    data class FailedWithException(val throwable: Throwable) : WebCardSlothResult

    object Abort : WebCardSlothResult
}
