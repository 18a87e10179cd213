package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.account.AccountInfo
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.AccountDataProvider
import com.yandex.passport.sloth.dependencies.AccountRepository
import com.yandex.passport.sloth.dependencies.ChooseAccountDependency
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothFlags
import kotlinx.coroutines.CancellationException

/**
 * The start page of a sloth session (SlothInitialUrlProvider): the sign-in service's page for the
 * session's variant, on the hosts that [baseUrlProvider] gives for the environment, with the
 * variant's parameters and the app's web parameters. A variant that acts on an account opens
 * through the service's page that signs that account in first ([urlProvider]).
 */
internal class LoadCallback(
    private val params: SlothParams,
    private val urlProvider: AccountRepository,
    private val localeProvider: LocaleProvider,
    private val webParamsProvider: ChooseAccountDependency,
    private val baseUrlProvider: AccountDataProvider,
    private val reporter: SlothActionReporter,
    webDependencies: SlothDependencies,
    private val flags: SlothFlags,
) {

    /** What the session's web view does first: load the start page, or close with the error. */
    suspend fun navigateToInitialUrl(action: SlothAction): UrlCommand {
        val url = try {
            params.startUrl ?: getUri(action)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reporter.logEvent("initialUrl failed: $e")
            return UrlCommand.ShowErrorAndClose(e.message)
        }
        reporter.logEvent("initialUrl ${CommonUrl.describe(url)}")
        return UrlCommand.RedirectUrlCommand(url)
    }

    suspend fun getUri(action: SlothAction): String {
        val base = getBaseUriBuilder(params.environment).build().toString()
        val url = getBaseUriParams(base, getUriParams(action))
        return transform(CommonUrl(url), action)?.urlString ?: throw IllegalStateException("No url for ${action.type.value}")
    }

    /** The variant's own page: the account's pages go through their own service calls. */
    @JvmName("transform")
    suspend fun transform(url: CommonUrl, action: SlothAction): CommonUrl? = when (action) {
        is SlothAction.Relogin -> requireAuthUrl(action.uid, url)
        is SlothAction.PhoneConfirm -> requireAuthUrl(action.uid, url)
        is SlothAction.WebUrlPush -> requireAuthUrl(action.uid, url)
        is SlothAction.AuthSdk -> requireAuthSdkUrl(action)
        is SlothAction.UserMenu -> requireUserMenuUrl(url.toUri())
        is SlothAction.AccountDeleteForever -> requireAuthCodeUrl(action.uid, url)
        else -> url
    }

    @JvmName("requireUserMenuUrl")
    suspend fun requireUserMenuUrl(uri: Uri): CommonUrl =
        CommonUrl(urlProvider.fetchAccountInfo(params.environment, uri.toString()).getOrThrow())

    /** The page that signs [account] in on the web and then leads to [url]. */
    @JvmName("requireAuthUrl")
    suspend fun requireAuthUrl(account: AccountInfo, url: CommonUrl): CommonUrl =
        CommonUrl(urlProvider.fetchLocalizedUrl(account, localeProvider.locale, url.urlString).getOrThrow())

    /** The QR sign-in page of [account]'s service. */
    @JvmName("requireAuthQrUrl")
    suspend fun requireAuthQrUrl(account: AccountInfo, url: CommonUrl): CommonUrl? =
        urlProvider.fetchUserByLogin(url.urlString, account).getOrNull()?.let { CommonUrl(it) }

    @JvmName("requireAuthCodeUrl")
    suspend fun requireAuthCodeUrl(account: AccountInfo, url: CommonUrl): CommonUrl? =
        urlProvider.fetchAccountToken(url.urlString, account).getOrNull()?.let { CommonUrl(it) }

    @JvmName("requireAuthSdkUrl")
    suspend fun requireAuthSdkUrl(action: SlothAction.AuthSdk): CommonUrl =
        CommonUrl(urlProvider.submitResult(action).getOrThrow())

    /** The sign-in service's page of [environment]. */
    suspend fun getBaseUriBuilder(environment: Environment2): Uri.Builder =
        baseUriBuilder(CommonUrl(baseUrlProvider.getLogin(environment)))

    /** [url] with the app's web parameters: its analytics parameters, device id and language. */
    @JvmName("baseUriBuilder")
    suspend fun baseUriBuilder(url: CommonUrl): Uri.Builder {
        val builder = url.toUri().buildUpon()
        @Suppress("UNCHECKED_CAST")
        (webParamsProvider.requestAuthToken() as? Map<String, String>)?.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        (webParamsProvider.requestSessionCookie() as? String)?.let { builder.appendQueryParameter("uuid", it) }
        return builder.appendQueryParameter("lang", localeProvider.locale.language)
    }

    /** The variant's parameters; empty values are left out. */
    suspend fun getUriParams(action: SlothAction): Array<Pair<String, Any?>> {
        val web = params.properties
        val common = arrayOf<Pair<String, Any?>>(
            "mode" to action.type.value,
            "reg_type" to flags.registrationType.value,
            "origin" to web.origin,
            "am_animation" to web.isAnimationEnabled,
            "am_close" to web.isCloseEnabled,
        )
        val login = (action as? SlothAction.LoginAction)?.properties
        val variant = when (action) {
            is SlothAction.Login -> arrayOf("login" to action.userName, "can_go_back" to action.canGoBack)
            is SlothAction.Registration -> arrayOf("can_go_back" to action.canGoBack)
            is SlothAction.Relogin -> arrayOf("uid" to action.uid.value, "login" to action.userName, "can_change_account" to action.isAccountChangeAllowed)
            is SlothAction.PhoneConfirm -> arrayOf("uid" to action.uid.value, "phone" to action.phoneNumber, "editable" to action.isEditable)
            is SlothAction.Turbo -> arrayOf(
                "phone" to action.turboPhone, "email" to action.turboMailAddress,
                "firstname" to action.tuboFirstName, "lastname" to action.turboLastName,
            )
            is SlothAction.UserMenu -> arrayOf("theme" to action.theme.name.lowercase())
            is SlothAction.AccountDeleteForever -> arrayOf("uid" to action.uid.value, "theme" to action.theme.name.lowercase())
            else -> emptyArray()
        }
        val properties = login?.let {
            arrayOf<Pair<String, Any?>>(
                "source" to it.source,
                "theme" to it.theme.name.lowercase(),
                "social" to it.isSocialAuthorizationEnabled,
                "no_return" to it.isNoReturnToHost,
                "2fa" to it.isEnable2fa,
                "action" to it.additionalActionRequest,
                "account_types" to it.supportedAccountTypes.joinToString(",") { type -> AccountTypeNameMapper.instance(type) },
            )
        } ?: emptyArray()
        return common + variant + properties
    }

    /** [baseUri] with [params] added as its query; a blank or absent value is not sent. */
    suspend fun getBaseUriParams(baseUri: String, params: Array<Pair<String, Any?>>): String {
        val builder = Uri.parse(baseUri).buildUpon()
        params.map(PairToStringMapper.instance)
            .filter { PairValueTrimmer.instance(it).isNotEmpty() }
            .forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        return builder.build().toString()
    }
}
