/*
 * Turns a country code and a network type into one starting bandwidth figure, returned as a Long.
 * The country code selects a row of six small indices from rateTable, or rateDefault when there is
 * no usable row. Each position in that row picks one of five values from the limit list for one
 * network type. The network type then chooses which of those values is returned. No field is
 * reassigned after initialization, so repeated calls with the same arguments give the same result.
 */
package app.bandwidth

import android.app.Application
import bitrate.InitialBitrateProvider
import ru.yandex.video.player.utils.network.NetworkType

/**
 * A Kotlin object, so one shared instance serves every caller as the InitialBitrateProvider, and
 * its lists are built once when the object is first used. In rateTable, every entry in the shown
 * rows lies in 0..4, which matches the five values in each limit list. Every limit list runs from
 * largest to smallest, so a lower index gives a higher estimate. For example, the "DE" row (0, 0,
 * 1, 1, 0, 2) gives wifiLimits[0] = 6,200,000 for Wi-Fi and umts3gLimits[1] = 1,300,000 for 3G.
 */
object BandwidthEstimator : InitialBitrateProvider {

    // Per country: indices into the Wi-Fi, 2G, 3G, 4G, 5G NSA and 5G SA lists below
    val rateTable = mapOf(
        "AD" to listOf(1, 2, 0, 0, 2, 2),
        "AE" to listOf(1, 4, 4, 4, 2, 2),
        "AF" to listOf(4, 4, 3, 4, 2, 2),
        "AG" to listOf(4, 2, 1, 4, 2, 2),
        "AI" to listOf(1, 2, 2, 2, 2, 2),
        "AL" to listOf(1, 1, 1, 1, 2, 2),
        "AM" to listOf(2, 2, 1, 3, 2, 2),
        "AO" to listOf(3, 4, 3, 1, 2, 2),
        "AR" to listOf(2, 4, 2, 1, 2, 2),
        "AS" to listOf(2, 2, 3, 3, 2, 2),
        "AT" to listOf(0, 1, 0, 0, 0, 2),
        "AU" to listOf(0, 2, 0, 1, 1, 2),
        "AW" to listOf(1, 2, 0, 4, 2, 2),
        "AX" to listOf(0, 2, 2, 2, 2, 2),
        "AZ" to listOf(3, 3, 3, 4, 4, 2),
        "BA" to listOf(1, 1, 0, 1, 2, 2),
        "BB" to listOf(0, 2, 0, 0, 2, 2),
        "BD" to listOf(2, 0, 3, 3, 2, 2),
        "BE" to listOf(0, 0, 2, 3, 2, 2),
        "BF" to listOf(4, 4, 4, 2, 2, 2),
        "BG" to listOf(0, 1, 0, 0, 2, 2),
        "BH" to listOf(1, 0, 2, 4, 2, 2),
        "BI" to listOf(4, 4, 4, 4, 2, 2),
        "BJ" to listOf(4, 4, 4, 4, 2, 2),
        "BL" to listOf(1, 2, 2, 2, 2, 2),
        "BM" to listOf(0, 2, 0, 0, 2, 2),
        "BN" to listOf(3, 2, 1, 0, 2, 2),
        "BO" to listOf(1, 2, 4, 2, 2, 2),
        "BQ" to listOf(1, 2, 1, 2, 2, 2),
        "BR" to listOf(2, 4, 3, 2, 2, 2),
        "BS" to listOf(2, 2, 1, 3, 2, 2),
        "BT" to listOf(3, 0, 3, 2, 2, 2),
        "BW" to listOf(3, 4, 1, 1, 2, 2),
        "BY" to listOf(1, 1, 1, 2, 2, 2),
        "BZ" to listOf(2, 2, 2, 2, 2, 2),
        "CA" to listOf(0, 3, 1, 2, 4, 2),
        "CD" to listOf(4, 2, 2, 1, 2, 2),
        "CF" to listOf(4, 2, 3, 2, 2, 2),
        "CG" to listOf(3, 4, 2, 2, 2, 2),
        "CH" to listOf(0, 0, 0, 0, 1, 2),
        "CI" to listOf(3, 3, 3, 3, 2, 2),
        "CK" to listOf(2, 2, 3, 0, 2, 2),
        "CL" to listOf(1, 1, 2, 2, 2, 2),
        "CM" to listOf(3, 4, 3, 2, 2, 2),
        "CN" to listOf(2, 2, 2, 1, 3, 2),
        "CO" to listOf(2, 3, 4, 2, 2, 2),
        "CR" to listOf(2, 3, 4, 4, 2, 2),
        "CU" to listOf(4, 4, 2, 2, 2, 2),
        "CV" to listOf(2, 3, 1, 0, 2, 2),
        "CW" to listOf(1, 2, 0, 0, 2, 2),
        "CY" to listOf(1, 1, 0, 0, 2, 2),
        "CZ" to listOf(0, 1, 0, 0, 1, 2),
        "DE" to listOf(0, 0, 1, 1, 0, 2),
        "DJ" to listOf(4, 0, 4, 4, 2, 2),
        "DK" to listOf(0, 0, 1, 0, 0, 2),
        "DM" to listOf(1, 2, 2, 2, 2, 2),
        "DO" to listOf(3, 4, 4, 4, 2, 2),
        "DZ" to listOf(3, 3, 4, 4, 2, 4),
        "EC" to listOf(2, 4, 3, 1, 2, 2),
        "EE" to listOf(0, 1, 0, 0, 2, 2),
        "EG" to listOf(3, 4, 3, 3, 2, 2),
        "EH" to listOf(2, 2, 2, 2, 2, 2),
        "ER" to listOf(4, 2, 2, 2, 2, 2),
        "ES" to listOf(0, 1, 1, 1, 2, 2),
        "ET" to listOf(4, 4, 4, 1, 2, 2),
        "FI" to listOf(0, 0, 0, 0, 0, 2),
        "FJ" to listOf(3, 0, 2, 3, 2, 2),
        "FK" to listOf(4, 2, 2, 2, 2, 2),
        "FM" to listOf(3, 2, 4, 4, 2, 2),
        "FO" to listOf(1, 2, 0, 1, 2, 2),
        "FR" to listOf(1, 1, 2, 0, 1, 2),
        "GA" to listOf(3, 4, 1, 1, 2, 2),
        "GB" to listOf(0, 0, 1, 1, 1, 2),
        "GD" to listOf(1, 2, 2, 2, 2, 2),
        "GE" to listOf(1, 1, 1, 2, 2, 2),
        "GF" to listOf(2, 2, 2, 3, 2, 2),
        "GG" to listOf(1, 2, 0, 0, 2, 2),
        "GH" to listOf(3, 1, 3, 2, 2, 2),
        "GI" to listOf(0, 2, 0, 0, 2, 2),
        "GL" to listOf(1, 2, 0, 0, 2, 2),
        "GM" to listOf(4, 3, 2, 4, 2, 2),
        "GN" to listOf(4, 3, 4, 2, 2, 2),
        "GP" to listOf(2, 1, 2, 3, 2, 2),
        "GQ" to listOf(4, 2, 2, 4, 2, 2),
        "GR" to listOf(1, 2, 0, 0, 2, 2),
        "GT" to listOf(3, 2, 3, 1, 2, 2),
        "GU" to listOf(1, 2, 3, 4, 2, 2),
        "GW" to listOf(4, 4, 4, 4, 2, 2),
        "GY" to listOf(3, 3, 3, 4, 2, 2),
        "HK" to listOf(0, 1, 2, 3, 2, 0),
        "HN" to listOf(3, 1, 3, 3, 2, 2),
        "HR" to listOf(1, 1, 0, 0, 3, 2),
        "HT" to listOf(4, 4, 4, 4, 2, 2),
        "HU" to listOf(0, 0, 0, 0, 0, 2),
        "ID" to listOf(3, 2, 3, 3, 2, 2),
        "IE" to listOf(0, 0, 1, 1, 3, 2),
        "IL" to listOf(1, 0, 2, 3, 4, 2),
        "IM" to listOf(0, 2, 0, 1, 2, 2),
        "IN" to listOf(2, 1, 3, 3, 2, 2),
        "IO" to listOf(4, 2, 2, 4, 2, 2),
        "IQ" to listOf(3, 3, 4, 4, 2, 2),
        "IR" to listOf(3, 2, 3, 2, 2, 2),
        "IS" to listOf(0, 2, 0, 0, 2, 2),
        "IT" to listOf(0, 4, 0, 1, 2, 2),
        "JE" to listOf(2, 2, 1, 2, 2, 2),
        "JM" to listOf(3, 3, 4, 4, 2, 2),
        "JO" to listOf(2, 2, 1, 1, 2, 2),
        "JP" to listOf(0, 0, 0, 0, 2, 1),
        "KE" to listOf(3, 4, 2, 2, 2, 2),
        "KG" to listOf(2, 0, 1, 1, 2, 2),
        "KH" to listOf(1, 0, 4, 3, 2, 2),
        "KI" to listOf(4, 2, 4, 3, 2, 2),
        "KM" to listOf(4, 3, 2, 3, 2, 2),
        "KN" to listOf(1, 2, 2, 2, 2, 2),
        "KP" to listOf(4, 2, 2, 2, 2, 2),
        "KR" to listOf(0, 0, 1, 3, 1, 2),
        "KW" to listOf(1, 3, 1, 1, 1, 2),
        "KY" to listOf(1, 2, 0, 2, 2, 2),
        "KZ" to listOf(2, 2, 2, 3, 2, 2),
        "LA" to listOf(1, 2, 1, 1, 2, 2),
        "LB" to listOf(3, 2, 0, 0, 2, 2),
        "LC" to listOf(1, 2, 0, 0, 2, 2),
        "LI" to listOf(0, 2, 2, 2, 2, 2),
        "LK" to listOf(2, 0, 2, 3, 2, 2),
        "LR" to listOf(3, 4, 4, 3, 2, 2),
        "LS" to listOf(3, 3, 2, 3, 2, 2),
        "LT" to listOf(0, 0, 0, 0, 2, 2),
        "LU" to listOf(1, 0, 1, 1, 2, 2),
        "LV" to listOf(0, 0, 0, 0, 2, 2),
        "LY" to listOf(4, 2, 4, 3, 2, 2),
        "MA" to listOf(3, 2, 2, 1, 2, 2),
        "MC" to listOf(0, 2, 0, 0, 2, 2),
        "MD" to listOf(1, 2, 0, 0, 2, 2),
        "ME" to listOf(1, 2, 0, 1, 2, 2),
        "MF" to listOf(2, 2, 1, 1, 2, 2),
        "MG" to listOf(3, 4, 2, 2, 2, 2),
        "MH" to listOf(4, 2, 2, 4, 2, 2),
        "MK" to listOf(1, 1, 0, 0, 2, 2),
        "ML" to listOf(4, 4, 2, 2, 2, 2),
        "MM" to listOf(2, 3, 3, 3, 2, 2),
        "MN" to listOf(2, 4, 2, 2, 2, 2),
        "MO" to listOf(0, 2, 4, 4, 2, 2),
        "MP" to listOf(0, 2, 2, 2, 2, 2),
        "MQ" to listOf(2, 2, 2, 3, 2, 2),
        "MR" to listOf(3, 0, 4, 3, 2, 2),
        "MS" to listOf(1, 2, 2, 2, 2, 2),
        "MT" to listOf(0, 2, 0, 0, 2, 2),
        "MU" to listOf(2, 1, 1, 2, 2, 2),
        "MV" to listOf(4, 3, 2, 4, 2, 2),
        "MW" to listOf(4, 2, 1, 0, 2, 2),
        "MX" to listOf(2, 4, 4, 4, 4, 2),
        "MY" to listOf(1, 0, 3, 2, 2, 2),
        "MZ" to listOf(3, 3, 2, 1, 2, 2),
        "NA" to listOf(4, 3, 3, 2, 2, 2),
        "NC" to listOf(3, 0, 4, 4, 2, 2),
        "NE" to listOf(4, 4, 4, 4, 2, 2),
        "NF" to listOf(2, 2, 2, 2, 2, 2),
        "NG" to listOf(3, 3, 2, 3, 2, 2),
        "NI" to listOf(2, 1, 4, 4, 2, 2),
        "NL" to listOf(0, 2, 3, 2, 0, 2),
        "NO" to listOf(0, 1, 2, 0, 0, 2),
        "NP" to listOf(2, 0, 4, 2, 2, 2),
        "NR" to listOf(3, 2, 3, 1, 2, 2),
        "NU" to listOf(4, 2, 2, 2, 2, 2),
        "NZ" to listOf(0, 2, 1, 2, 4, 2),
        "OM" to listOf(2, 2, 1, 3, 3, 2),
        "PA" to listOf(1, 3, 3, 3, 2, 2),
        "PE" to listOf(2, 3, 4, 4, 2, 2),
        "PF" to listOf(2, 2, 2, 1, 2, 2),
        "PG" to listOf(4, 4, 3, 2, 2, 2),
        "PH" to listOf(2, 1, 3, 3, 3, 2),
        "PK" to listOf(3, 2, 3, 3, 2, 2),
        "PL" to listOf(1, 0, 1, 2, 3, 2),
        "PM" to listOf(0, 2, 2, 2, 2, 2),
        "PR" to listOf(2, 1, 2, 2, 4, 3),
        "PS" to listOf(3, 3, 2, 2, 2, 2),
        "PT" to listOf(0, 1, 1, 0, 2, 2),
        "PW" to listOf(1, 2, 4, 1, 2, 2),
        "PY" to listOf(2, 0, 3, 2, 2, 2),
        "QA" to listOf(2, 3, 1, 2, 3, 2),
        "RE" to listOf(1, 0, 2, 2, 2, 2),
        "RO" to listOf(0, 1, 0, 1, 0, 2),
        "RS" to listOf(1, 2, 0, 0, 2, 2),
        "RU" to listOf(0, 1, 0, 1, 4, 2),
        "RW" to listOf(3, 3, 3, 1, 2, 2),
        "SA" to listOf(2, 2, 2, 1, 1, 2),
        "SB" to listOf(4, 2, 3, 2, 2, 2),
        "SC" to listOf(4, 2, 1, 3, 2, 2),
        "SD" to listOf(4, 4, 4, 4, 2, 2),
        "SE" to listOf(0, 0, 0, 0, 0, 2),
        "SG" to listOf(1, 0, 1, 2, 3, 2),
        "SH" to listOf(4, 2, 2, 2, 2, 2),
        "SI" to listOf(0, 0, 0, 0, 2, 2),
        "SJ" to listOf(2, 2, 2, 2, 2, 2),
        "SK" to listOf(0, 1, 0, 0, 2, 2),
        "SL" to listOf(4, 3, 4, 0, 2, 2),
        "SM" to listOf(0, 2, 2, 2, 2, 2),
        "SN" to listOf(4, 4, 4, 4, 2, 2),
        "SO" to listOf(3, 3, 3, 4, 2, 2),
        "SR" to listOf(3, 2, 2, 2, 2, 2),
        "SS" to listOf(4, 4, 3, 3, 2, 2),
        "ST" to listOf(2, 2, 1, 2, 2, 2),
        "SV" to listOf(2, 1, 4, 3, 2, 2),
        "SX" to listOf(2, 2, 1, 0, 2, 2),
        "SY" to listOf(4, 3, 3, 2, 2, 2),
        "SZ" to listOf(3, 3, 2, 4, 2, 2),
        "TC" to listOf(2, 2, 2, 0, 2, 2),
        "TD" to listOf(4, 3, 4, 4, 2, 2),
        "TG" to listOf(3, 2, 2, 4, 2, 2),
        "TH" to listOf(0, 3, 2, 3, 2, 2),
        "TJ" to listOf(4, 4, 4, 4, 2, 2),
        "TL" to listOf(4, 0, 4, 4, 2, 2),
        "TM" to listOf(4, 2, 4, 3, 2, 2),
        "TN" to listOf(2, 1, 1, 2, 2, 2),
        "TO" to listOf(3, 3, 4, 3, 2, 2),
        "TR" to listOf(1, 2, 1, 1, 2, 2),
        "TT" to listOf(1, 4, 0, 1, 2, 2),
        "TV" to listOf(3, 2, 2, 4, 2, 2),
        "TW" to listOf(0, 0, 0, 0, 1, 0),
        "TZ" to listOf(3, 3, 3, 2, 2, 2),
        "UA" to listOf(0, 3, 1, 1, 2, 2),
        "UG" to listOf(3, 2, 3, 3, 2, 2),
        "US" to listOf(1, 1, 2, 2, 4, 2),
        "UY" to listOf(2, 2, 1, 1, 2, 2),
        "UZ" to listOf(2, 1, 3, 4, 2, 2),
        "VC" to listOf(1, 2, 2, 2, 2, 2),
        "VE" to listOf(4, 4, 4, 4, 2, 2),
        "VG" to listOf(2, 2, 1, 1, 2, 2),
        "VI" to listOf(1, 2, 1, 2, 2, 2),
        "VN" to listOf(0, 1, 3, 4, 2, 2),
        "VU" to listOf(4, 0, 3, 1, 2, 2),
        "WF" to listOf(4, 2, 2, 4, 2, 2),
        "WS" to listOf(3, 1, 3, 1, 2, 2),
        "XK" to listOf(0, 1, 1, 0, 2, 2),
        "YE" to listOf(4, 4, 4, 3, 2, 2),
        "YT" to listOf(4, 2, 2, 3, 2, 2),
        "ZA" to listOf(3, 3, 2, 1, 2, 2),
        "ZM" to listOf(3, 2, 3, 3, 2, 2),
        "ZW" to listOf(3, 2, 4, 3, 2, 2)
    )

    /**
     * Fallback row used when the country code has no entry or maps to an empty list. Every
     * position is 2, which picks the middle of each five-value list. For example, an unlisted
     * country on 4G gets lte4gLimits[2] = 1,500,000, and on Wi-Fi it gets wifiLimits[2] =
     * 2,300,000. The row keeps the same six-position order as rateTable, so it must stay six
     * entries long, with each entry in 0..4.
     */
    private val rateDefault = listOf(2, 2, 2, 2, 2, 2)

    // Wi-Fi
    val wifiLimits = listOf(6200000L, 3900000L, 2300000L, 1300000L, 620000L)

    // 2G
    val gsm2gLimits = listOf(248000L, 160000L, 142000L, 127000L, 113000L)

    // 3G UMTS
    val umts3gLimits = listOf(2200000L, 1300000L, 950000L, 760000L, 520000L)

    // 4G LTE
    val lte4gLimits = listOf(4400000L, 2300000L, 1500000L, 1100000L, 640000L)

    // 5G NSA
    val nsa5gLimits = listOf(10000000L, 7200000L, 5000000L, 2700000L, 1600000L)

    // 5G SA
    val sa5gLimits = listOf(2600000L, 2200000L, 2000000L, 1500000L, 470000L)

    /**
     * Looks up the country row, resolves all six per-type values from it, and returns the one for
     * networkType. If networkType is NETWORK_TYPE_UNKNOWN, or is any NetworkType not listed below,
     * the result is the flat 1,000,000 value. The country code does not matter in that case.
     */
    override fun estimateBandwidth(context: Application, networkType: NetworkType,
                                   countryCode: String): Long {

        // The map lookup is an exact, case-sensitive string match, so "de" finds no row and falls
        // back to rateDefault just as an unlisted code does. The isNotEmpty check also sends an
        // empty row to the default, which keeps the rates[0] read below from failing on an empty
        // list. A row that is not empty but holds fewer than six entries still reaches the
        // indexing below. Every row must therefore hold all six positions.
        val rates = rateTable[countryCode]?.takeIf { it.isNotEmpty() } ?: rateDefault

        // The whole map is built on every call and all eight entries are evaluated at once. All
        // six row positions are therefore indexed into their limit lists even when only one
        // network type is wanted. Because of this, every entry in the row must be a valid index
        // (0..4), whatever networkType is passed. Ethernet reuses the Wi-Fi position, so the two
        // types always give the same value for a country. Example: for "US" (1, 1, 2, 2, 4, 2), 5G
        // NSA reads rates[4] = 4 and returns nsa5gLimits[4] = 1,600,000. Ethernet reads rates[0] =
        // 1 and returns wifiLimits[1] = 3,900,000. The trailing ?: covers types that are not keys
        // in the map.
        return hashMapOf(
            NetworkType.NETWORK_TYPE_UNKNOWN to 1_000_000L,
            NetworkType.NETWORK_TYPE_WIFI to wifiLimits[rates[0]],
            NetworkType.NETWORK_TYPE_2G to gsm2gLimits[rates[1]],
            NetworkType.NETWORK_TYPE_3G to umts3gLimits[rates[2]],
            NetworkType.NETWORK_TYPE_4G to lte4gLimits[rates[3]],
            NetworkType.NETWORK_TYPE_5G_NSA to nsa5gLimits[rates[4]],
            NetworkType.NETWORK_TYPE_5G_SA to sa5gLimits[rates[5]],
            NetworkType.NETWORK_TYPE_ETHERNET to wifiLimits[rates[0]]
        )[networkType] ?: 1_000_000L
    }
}
