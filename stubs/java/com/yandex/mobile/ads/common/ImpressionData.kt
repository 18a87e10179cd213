// Stand-in for the maker's ads SDK (not the real SDK): the impression data of a shown ad.
package com.yandex.mobile.ads.common

/** The impression data of a shown ad, as the raw JSON that the ad server sent. */
interface ImpressionData {
    fun getRawData(): String
}
