package com.yandex.passport.internal.properties

import com.yandex.passport.api.PostItemVideoLoader
import com.yandex.passport.internal.entities.Uid

/**
 * Converts to internal bind-phone properties; webAm stays null when absent, and adDetails feeds
 * the phonish confirmation field.
 */
@JvmName("fromProperties")
internal fun PostItemVideoLoader.toBindPhoneProperties() =
    BindPhoneProperties(
        theme = theme,
        uid = Uid.from(uid),
        phoneNumber = phoneNumber(),
        isAccountRequired = isAccountRequired(),
        webAm = webAm()?.toWebAmProperties(),
        phonishConfirmation = adDetails()
    )
