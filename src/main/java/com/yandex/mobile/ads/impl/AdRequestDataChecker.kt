package com.yandex.mobile.ads.impl

internal object AdRequestDataChecker {

    /**
     * Checks if the passed ad request data carries no open bidding data
     *
     * @param adRequestData [AdRequestData]
     * @return true if open bidding data is absent, false otherwise
     */
    fun isAdRequestUnset(adRequestData: AdRequestData): Boolean {
        // Only open bidding data is checked; other request fields do not affect the result.
        return adRequestData.openBiddingData == null
    }
}
