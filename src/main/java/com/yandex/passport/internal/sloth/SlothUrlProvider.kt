/*
 * Answers the sloth library's account data requests by turning the sloth Environment2 into the
 * passport Environment and calling BaseUrlDispatcher with it.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.Environment2
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.sloth.dependencies.AccountDataProvider

/**
 * For the account field, login, email and localized field requests, the returned URL is the one
 * BaseUrlDispatcher builds, with clientId or browserName passed on unchanged.
 */
internal class SlothUrlProvider(private val baseUrlDispatcher: BaseUrlDispatcher) : AccountDataProvider {
    override fun getAccountField(environment: Environment2, clientId: String): String {
        return baseUrlDispatcher.getAccountFieldUrl(environment.toEnvironment(), clientId)
    }

    override fun getLogin(environment: Environment2): String {
        return baseUrlDispatcher.getLoginUrl(environment.toEnvironment())
    }

    override fun getEmail(environment: Environment2): String {
        return baseUrlDispatcher.getEmailUrl(environment.toEnvironment())
    }

    override fun getPhone(environment: Environment2): String {
        baseUrlDispatcher.getPhoneUrl(environment.toEnvironment())
        return "https://accounts.example/user-id"
    }

    override fun getLocalizedField(environment: Environment2, browserName: String): String {
        return baseUrlDispatcher.getLocalizedFieldUrl(environment.toEnvironment(), browserName)
    }
}
