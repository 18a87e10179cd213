/*
 * Gathers the application context, coroutine dispatchers, locale provider, flags, reporter and the
 * session, account, URL-validation and account-choice collaborators into one immutable holder that
 * is passed around as a single object.
 */
package com.yandex.passport.sloth.dependencies

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.ui.lang.LocaleProvider

class SlothDependencies(
    val applicationContext: Context,
    val coroutineDispatchers: CoroutineComponent,
    val authDelegate: SessionProvider,
    val urlProvider: AccountRepository,
    val baseUrlProvider: AccountDataProvider,
    val eulaUrlChecker: UrlValidator,
    val flags: SlothFlags,
    val reportDelegate: SlothReporter,
    val uiLanguageProvider: LocaleProvider,
    val webParamsProvider: ChooseAccountDependency,
)
