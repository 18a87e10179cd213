// Stand-in for the maker's ads library (not the real library): the mediation part of an ad
// response: the mediated networks that may load its ad, in the order to try them.
package com.monetization.ads.base.model

class MediationData(private val networks: List<MediationNetwork> = emptyList()) {
    fun mediationNetworks(): List<MediationNetwork> = networks
}
