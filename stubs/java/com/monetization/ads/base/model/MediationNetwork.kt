// Stand-in for the maker's ads library (not the real library): a mediated ad network of an ad
// response (no member is read here).
package com.monetization.ads.base.model

class MediationNetwork
