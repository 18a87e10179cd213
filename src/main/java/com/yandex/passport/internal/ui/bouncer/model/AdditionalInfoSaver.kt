package com.yandex.passport.internal.ui.bouncer.model

/**
 * What the web login told the bouncer along the way and the result needs later: the phone number
 * the user entered.
 */
internal class AdditionalInfoSaver {
    var phoneNumber: String? = null
}
