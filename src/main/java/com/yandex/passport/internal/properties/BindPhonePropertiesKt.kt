package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportBindPhoneProperties
import com.yandex.passport.internal.entities.Uid

/**
 * Converts to internal bind-phone properties; the web properties stay null when absent, and the
 * extras are handed on as they are.
 */
@JvmName("fromProperties")
internal fun PassportBindPhoneProperties.toBindPhoneProperties() =
    BindPhoneProperties(
        theme = theme,
        uid = Uid.from(uid),
        phoneNumber = phoneNumber,
        isPhoneEditable = isPhoneEditable,
        webAmProperties = webAmProperties?.toWebAmProperties(),
        extras = extras
    )
