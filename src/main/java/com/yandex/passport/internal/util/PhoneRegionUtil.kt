package com.yandex.passport.internal.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The country of the phone's SIM card, or of the network it is on when the SIM tells none, as an
 * upper-case ISO code; null when neither is known.
 */
fun Context.getExtendedPhoneRegion(): String? {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return null
    val region = telephony.simCountryIso?.takeIf { it.isNotBlank() }
        ?: telephony.networkCountryIso?.takeIf { it.isNotBlank() }
    return region?.uppercase(Locale.US)
}
