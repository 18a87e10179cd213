/*
 * Assembles the SlothDependencies bundle the sloth library needs from the passport's own
 * collaborators. Most of them are passed on as given. The EULA URL check is wrapped around
 * WebAmEulaSupport, and the registration theme is chosen from the current value of the
 * webAmRegType feature flag.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.ui.domik.webam.WebAmRegType
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.UrlValidator

internal class SlothDependenciesFactory(
    private val context: Context,
    private val coroutineDispatchers: CoroutineComponent,
    private val authDelegate: SlothAuthDelegate,
    private val urlProviderImpl: SlothUrlProvider2,
    private val baseUrlProvider: SlothUrlProvider,
    private val webAmEulaSupport: WebAmEulaSupport,
    private val flagRepository: FlagRepository,
    private val reportDelegate: SlothAnalyticsReporter,
    private val uiLanguageProvider: LocaleProvider,
    private val webParamsProvider: SlothAnalyticsProvider,
) {

    /**
     * Builds a new bundle on each call and reads the flag at that moment, so a flag change only
     * shows in bundles created afterwards.
     */
    fun createDependencies(): SlothDependencies {
        val appContext = context.applicationContext

        // Wraps each raw URL string in CommonUrl and answers with WebAmEulaSupport.isEulaUrl,
        // which matches it against the known EULA URLs.
        val eulaUrlChecker = UrlValidator { webAmEulaSupport.isEulaUrl(CommonUrl(it)) }

        // The when lists every WebAmRegType case, so a new case must be given a theme here before
        // this compiles.
        val theme = when (flagRepository.get(FeatureFlags.webAmRegType)) {
            WebAmRegType.PORTAL -> SlothTheme.Portal
            WebAmRegType.NEOPHONISH -> SlothTheme.Neophonish
            WebAmRegType.DOREGISH -> SlothTheme.Doregish
            WebAmRegType.NOTHING -> SlothTheme.Nothing
        }
        return SlothDependencies(
            applicationContext = appContext,
            coroutineDispatchers = coroutineDispatchers,
            authDelegate = authDelegate,
            urlProvider = urlProviderImpl,
            baseUrlProvider = baseUrlProvider,
            eulaUrlChecker = eulaUrlChecker,
            flags = SlothFlags(registrationType = theme),
            reportDelegate = reportDelegate,
            uiLanguageProvider = uiLanguageProvider,
            webParamsProvider = webParamsProvider
        )
    }
}
