// Stand-in for the maker's ads SDK (not the real SDK): the error that a full-screen ad's show ends with.
package com.yandex.mobile.ads.common

/** Why a full-screen ad could not be shown. */
interface AdError {
    fun getDescription(): String
}
