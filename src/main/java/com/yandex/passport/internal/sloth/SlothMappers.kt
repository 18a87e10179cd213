/*
 * Converts values between the passport's own types and the sloth library's types: environments,
 * themes, account types, login actions, web properties and login properties. Most are enum
 * mappings written as exhaustive when expressions. toSlothLoginProperties combines several of them
 * into what sloth is given for a login.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AccountType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.account.AccountInfo
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.properties.WebAmProperties
import com.yandex.passport.sloth.command.data.AccountType as SlothAccountType
import com.yandex.passport.sloth.data.SlothAuthType
import com.yandex.passport.sloth.data.Theme
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet

/**
 * Finds the Environment2 whose value equals this environment's integer by scanning all values, and
 * throws IllegalStateException naming the integer when none matches.
 */
internal fun Environment.toAccountEnvironment(): Environment2 {
    val integer = integer
    return checkNotNull(Environment2.values().firstOrNull { it.value == integer }) {
        "No environment for integer $integer"
    }
}

internal fun PassportTheme.toSlothTheme(): Theme = when (this) {
    // VANILLA and LIGHT both become Theme.LIGHT, so the sloth theme alone cannot tell them apart.
    PassportTheme.VANILLA,
    PassportTheme.LIGHT -> Theme.LIGHT
    PassportTheme.DARK -> Theme.DARK
    PassportTheme.FOLLOW_SYSTEM -> Theme.FOLLOW_SYSTEM
}

internal val AccountInfo.uid: Uid
    get() = Uid(environment.toEnvironment(), value)

/**
 * The names differ between the two enums; for example, PORTAL becomes NORMAL and PHONISH becomes
 * PHONE.
 */
fun AccountType.toSlothPlatform(): SlothAccountType {
    return when (this) {
        AccountType.PORTAL -> SlothAccountType.NORMAL
        AccountType.LITE -> SlothAccountType.LITE
        AccountType.SOCIAL -> SlothAccountType.SOCIAL
        AccountType.PDD -> SlothAccountType.PDD
        AccountType.PHONISH -> SlothAccountType.PHONE
        AccountType.MAILISH -> SlothAccountType.MAIL
        AccountType.MUSIC_PHONISH -> SlothAccountType.MUSIC_PHONISH
        AccountType.CHILDISH -> SlothAccountType.CHILDREN
    }
}

fun SlothAuthType.toPassportAuthMode(): LoginAction {
    return when (this) {
        SlothAuthType.EMPTY -> LoginAction.EMPTY
        SlothAuthType.PASSWORD -> LoginAction.PASSWORD
        SlothAuthType.REGISTRATION -> LoginAction.REGISTRATION
        SlothAuthType.MAGIC_LINK -> LoginAction.MAGIC_LINK
        SlothAuthType.SMS -> LoginAction.SMS
        SlothAuthType.LOGIN_RESTORE -> LoginAction.LOGIN_RESTORE
        SlothAuthType.REG_NEO_PHONISH -> LoginAction.REG_NEO_PHONISH
    }
}

internal fun Environment2.toEnvironment(): Environment {
    return Environment.from(value)
}

/** The passport uid of an account the sloth code names by its environment and value. */
internal fun AccountInfo.toUid(): Uid = Uid.create(environment.toEnvironment(), value)

/**
 * A null receiver gives animation off, close off and no origin, and useNewDomikFlow is taken from
 * the argument either way.
 */
internal fun WebAmProperties?.toCommonWebProperties(
    useNewDomikFlow: Boolean
): CommonWebProperties = CommonWebProperties(
    isAnimationEnabled = this?.isAnimationEnabled ?: false,
    origin = this?.webOrigin,
    isCloseEnabled = this?.isCloseEnabled ?: false,
    useNewDomikFlow = useNewDomikFlow
)

internal fun Properties.toSlothLoginProperties(loginProperties: LoginProperties): SlothLoginProperties {
    val visualProperties = loginProperties.visualProperties

    // Keeps each AccountType the login filter includes and maps it. Filling an EnumSet made by
    // noneOf gives an empty set when nothing passes, where EnumSet.copyOf would throw on an empty
    // list. For example, a filter with only PORTAL and PHONISH gives NORMAL and PHONE.
    val accountPlatforms = AccountType.values()
        .filter { loginProperties.filter.includes(it) }
        .map { it.toSlothPlatform() }
        .let { EnumSet.noneOf(SlothAccountType::class.java).apply { addAll(it) } }

    // A null source is sent as the text "null", and two-factor is enabled exactly when the
    // receiver has a twoFactorOtpProvider.
    return SlothLoginProperties(
        source = loginProperties.source ?: "null",
        isSocialAuthorizationEnabled = visualProperties.isSocialAuthorizationEnabled,
        isNoReturnToHost = visualProperties.isNoReturnToHost,
        isEnable2fa = twoFactorOtpProvider != null,
        additionalActionRequest = loginProperties.additionalActionRequest,
        theme = loginProperties.theme.toSlothTheme(),
        supportedAccountTypes = accountPlatforms
    )
}
