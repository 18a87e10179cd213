package com.yandex.passport.internal.report.diary

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.bitflag.EnumFlagHolder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.autologin.PassportAutoLoginProperties
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.TurboAuthParams
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.properties.AccountListProperties
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.properties.SocialApplicationBindProperties
import com.yandex.passport.internal.properties.SocialBindProperties
import com.yandex.passport.internal.properties.SocialRegistrationProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.properties.VisualProperties
import com.yandex.passport.internal.properties.WebAmProperties

/**
 * Writes the arguments of a provider method that the diary keeps as its parameter rows: an account
 * as its uid, an environment, a uri, and a filter or a set of properties field by field, each field
 * under "argument.field". Other arguments (tokens, cookies, credentials, plain strings) are not kept.
 */
internal class DiaryArgumentsRecorder(
    private val timeProvider: SystemTimeProvider,
    private val entityRecorder: DiaryEntityRecorder,
) {
    /** Each argument is named by its bundle key without the "passport-" prefix ("passport-uid" is "uid"). */
    suspend fun recordMethodArguments(method: PassportMethod) {
        val arguments = method.toBundle().apply { classLoader = Uid::class.java.classLoader }
        for (key in arguments.keySet()) recordMethodArgument(method.name, key.removePrefix("passport-") to arguments.get(key))
    }

    /** The extras of an intent that a UI method is opened with: the properties among them are kept. */
    suspend fun recordIntentArguments(methodName: String, name: String, bundle: Bundle) {
        bundle.classLoader = Uid::class.java.classLoader
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            if (value is Bundle) recordIntentArguments(methodName, "$name$key.", value) else recordMethodArgument(methodName, "$name$key" to value)
        }
    }

    /** An argument of a kind that the diary knows is kept; plain values (tokens, cookies, credentials) are not. */
    suspend fun recordMethodArgument(methodName: String, argument: Pair<String, Any?>) {
        recordField(methodName, argument.first, argument.second, plain = false)
    }

    @JvmName("recordParameter")
    suspend fun recordParameter(methodName: String, name: String, value: String): Result<Long> =
        entityRecorder.recordParameterEntity(
            DiaryParameterEntity(name = name, methodName = methodName, value = value, issuedAt = timeProvider.now())
        )

    @JvmName("recordUri")
    suspend fun recordUri(methodName: String, uri: Uri): Result<Long> = recordParameter(methodName, "uri", uri.toString())

    @JvmName("recordEnvironment")
    suspend fun recordEnvironment(methodName: String, name: String, environment: Environment): Result<Long> =
        recordParameter(methodName, name, environment.toString())

    suspend fun recordFilter(methodName: String, name: String, filter: Filter) = recordFields(
        methodName, name, "primaryEnvironment" to filter.primaryEnvironment, "secondaryEnvironment" to filter.secondaryEnvironment,
        "typeFlags" to filter.typeFlags, "partitions" to filter.partitions
    )

    suspend fun recordAuthorizationUrlProperties(methodName: String, name: String, properties: AuthorizationUrlProperties) = recordFields(
        methodName, name, "uid" to properties.uid, "returnUrl" to properties.returnUrl, "tld" to properties.tld,
        "externalAnalyticsMap" to properties.externalAnalyticsMap
    )

    suspend fun recordAutoLoginProperties(methodName: String, name: String, properties: PassportAutoLoginProperties) =
        recordFields(methodName, name, "theme" to properties.theme, "filter" to properties.filter)

    suspend fun recordSocialBindProperties(methodName: String, name: String, properties: SocialBindProperties) = recordFields(
        methodName, name, "filter" to properties.filter, "theme" to properties.theme, "uid" to properties.uid,
        "socialBindingConfiguration" to properties.socialBindingConfiguration
    )

    suspend fun recordSocialApplicationBindProperties(methodName: String, name: String, properties: SocialApplicationBindProperties) =
        recordFields(
            methodName, name, "filter" to properties.filter, "theme" to properties.theme, "uid" to properties.uid,
            "applicationName" to properties.applicationName, "clientId" to properties.clientId
        )

    suspend fun recordAccountNotAuthorizedProperties(methodName: String, name: String, properties: AccountNotAuthorizedProperties) =
        recordFields(methodName, name, "uid" to properties.uid, "theme" to properties.theme, "message" to properties.message)

    suspend fun recordAuthByQrProperties(methodName: String, name: String, properties: AuthByQrProperties) = recordFields(
        methodName, name, "theme" to properties.theme, "environment" to properties.environment,
        "isHeaderVisible" to properties.isHeaderVisible, "isSocialEnabled" to properties.isSocialEnabled,
        "isAutoFinish" to properties.isAutoFinish, "topMargin" to properties.topMargin, "bottomMargin" to properties.bottomMargin,
        "isRememberMe" to properties.isRememberMe, "loginHint" to properties.loginHint
    )

    suspend fun recordTurboAppAuthProperties(methodName: String, name: String, properties: TurboAppAuthProperties) = recordFields(
        methodName, name, "theme" to properties.theme, "environment" to properties.environment, "uid" to properties.uid,
        "packageName" to properties.packageName, "scopes" to properties.scopes, "clientId" to properties.clientId,
        "turboAppIdentifier" to properties.turboAppIdentifier
    )

    suspend fun recordSocialConfiguration(methodName: String, name: String, configuration: SocialConfiguration) = recordFields(
        methodName, name, "providerToken" to configuration.providerToken, "authMethod" to configuration.authMethod,
        "oauthScope" to configuration.oauthScope, "requiresFlowKey" to configuration.requiresFlowKey
    )

    suspend fun recordSocialRegistrationProperties(methodName: String, name: String, properties: SocialRegistrationProperties) =
        recordFields(methodName, name, "uid" to properties.uid, "message" to properties.message)

    suspend fun recordVisualProperties(methodName: String, name: String, properties: VisualProperties) = recordFields(
        methodName, name, "branded" to properties.branded, "fullscreen" to properties.fullscreen,
        "visualStyle" to properties.visualStyle, "plusEnabled" to properties.plusEnabled, "orderName" to properties.orderName,
        "title" to properties.title, "message" to properties.message, "buttonText" to properties.buttonText,
        "enableFooter" to properties.enableFooter, "enableDrawerShadow" to properties.enableDrawerShadow,
        "backgroundUrl" to properties.backgroundUrl, "accountListProperties" to properties.accountListProperties,
        "socialEnabled" to properties.socialEnabled, "identifierHintVariant" to properties.identifierHintVariant
    )

    suspend fun recordAccountListProperties(methodName: String, name: String, properties: AccountListProperties) = recordFields(
        methodName, name, "showMode" to properties.showMode, "branding" to properties.branding,
        "showCloseButton" to properties.showCloseButton, "markPlusUsers" to properties.markPlusUsers
    )

    suspend fun recordAccountListBranding(methodName: String, name: String, branding: AccountListBranding) {
        recordParameter(methodName, name, branding.javaClass.simpleName)
    }

    suspend fun recordBindPhoneProperties(methodName: String, name: String, properties: BindPhoneProperties) = recordFields(
        methodName, name, "theme" to properties.theme, "uid" to properties.uid, "isPhoneEditable" to properties.isPhoneEditable,
        "webAmProperties" to properties.webAmProperties
    )

    suspend fun recordTurboAuthParams(methodName: String, name: String, params: TurboAuthParams) = recordFields(
        methodName, name, "hasPhoneNumber" to (params.phoneNumber != null), "hasEmail" to (params.email != null),
        "hasFirstName" to (params.firstName != null), "hasLastName" to (params.lastName != null)
    )

    suspend fun recordWebAmProperties(methodName: String, name: String, properties: WebAmProperties) = recordFields(
        methodName, name, "isSocialFlowDisabled" to properties.isSocialFlowDisabled,
        "isAnimationEnabled" to properties.isAnimationEnabled, "webOrigin" to properties.webOrigin,
        "isCloseEnabled" to properties.isCloseEnabled
    )

    suspend fun recordLogoutProperties(methodName: String, name: String, properties: LogoutProperties) = recordFields(
        methodName, name, "uid" to properties.uid, "theme" to properties.theme, "source" to properties.source,
        "isWhiteLabel" to properties.isWhiteLabel, "canLogoutOnDevice" to properties.canLogoutOnDevice
    )

    suspend fun recordUserMenuProperties(methodName: String, name: String, properties: UserMenuProperties) =
        recordFields(methodName, name, "theme" to properties.theme, "environment" to properties.environment)

    suspend fun recordSetCurrentProperties(methodName: String, name: String, properties: SetCurrentAccountProperties) =
        recordFields(methodName, name, "uid" to properties.uid)

    private suspend fun recordFields(methodName: String, name: String, vararg fields: Pair<String, Any?>) {
        for ((field, value) in fields) recordField(methodName, "$name.$field", value)
    }

    /** One value under [name]: known kinds through their own recorder, plain values (a field's) as their text, null not at all. */
    private suspend fun recordField(methodName: String, name: String, value: Any?, plain: Boolean = true) {
        when (value) {
            null -> Unit
            is Uid -> recordParameter(methodName, name, value.value.toString())
            is Environment -> recordEnvironment(methodName, name, value)
            is Uri -> recordUri(methodName, value)
            is EnumFlagHolder -> recordParameter(methodName, name, value.value.toString())
            is Partitions -> recordParameter(methodName, name, value.partitions.joinToString { it.codeName })
            is Filter -> recordFilter(methodName, name, value)
            is AccountListBranding -> recordAccountListBranding(methodName, name, value)
            is AccountListProperties -> recordAccountListProperties(methodName, name, value)
            is AccountNotAuthorizedProperties -> recordAccountNotAuthorizedProperties(methodName, name, value)
            is AuthByQrProperties -> recordAuthByQrProperties(methodName, name, value)
            is AuthorizationUrlProperties -> recordAuthorizationUrlProperties(methodName, name, value)
            is PassportAutoLoginProperties -> recordAutoLoginProperties(methodName, name, value)
            is BindPhoneProperties -> recordBindPhoneProperties(methodName, name, value)
            is LogoutProperties -> recordLogoutProperties(methodName, name, value)
            is SetCurrentAccountProperties -> recordSetCurrentProperties(methodName, name, value)
            is SocialApplicationBindProperties -> recordSocialApplicationBindProperties(methodName, name, value)
            is SocialBindProperties -> recordSocialBindProperties(methodName, name, value)
            is SocialConfiguration -> recordSocialConfiguration(methodName, name, value)
            is SocialRegistrationProperties -> recordSocialRegistrationProperties(methodName, name, value)
            is TurboAppAuthProperties -> recordTurboAppAuthProperties(methodName, name, value)
            is TurboAuthParams -> recordTurboAuthParams(methodName, name, value)
            is UserMenuProperties -> recordUserMenuProperties(methodName, name, value)
            is VisualProperties -> recordVisualProperties(methodName, name, value)
            is WebAmProperties -> recordWebAmProperties(methodName, name, value)
            else -> if (plain) recordParameter(methodName, name, value.toString())
        }
    }
}
