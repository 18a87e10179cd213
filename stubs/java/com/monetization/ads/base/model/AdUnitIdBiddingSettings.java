// Stand-in for the maker's ads library (not the real library): the header bidding settings of one
// ad unit: the mediation networks that are asked for bidding data.
package com.monetization.ads.base.model;

import java.util.List;

public final class AdUnitIdBiddingSettings {
    private final String adUnitId;
    private final List<MediationNetwork> mediationNetworks;

    public AdUnitIdBiddingSettings(String adUnitId, List<MediationNetwork> mediationNetworks) {
        this.adUnitId = adUnitId;
        this.mediationNetworks = mediationNetworks;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<MediationNetwork> getMediationNetworks() {
        return mediationNetworks;
    }
}
