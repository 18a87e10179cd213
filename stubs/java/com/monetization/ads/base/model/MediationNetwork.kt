// Stand-in for the maker's ads library (not the real library): a mediated ad network of an ad
// response: the class name of its adapter.
package com.monetization.ads.base.model

class MediationNetwork(val adapter: String)
