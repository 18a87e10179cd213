/*
 * Declares the per-environment address lookups the network code uses: one base url for API
 * requests and a set of frontend page urls, most returned as plain strings and two as CommonUrl.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment

/**
 * Server addresses per environment: the sign-in API and the web pages built on the frontend.
 */
interface BaseUrlDispatcher {
    fun getBaseUrl(environment: Environment): String
    /**
     * In the implementation shown a null path gives the frontend root itself.
     */
    fun getFrontendUrl(environment: Environment, path: String?): CommonUrl
    fun getRetPath(environment: Environment): String
    fun getAccountFieldUrl(environment: Environment, clientId: String): String
    fun getLoginUrl(environment: Environment): String
    fun getEmailUrl(environment: Environment): String
    fun getPhoneUrl(environment: Environment): String
    fun getLocalizedFieldUrl(environment: Environment, browserName: String): String
    fun appLinkUrl(environment: Environment, clientId: String): CommonUrl
}
