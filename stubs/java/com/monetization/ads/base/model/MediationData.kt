// Stand-in for the maker's ads library (not the real library): the mediation part of an ad
// response (no member is read here).
package com.monetization.ads.base.model

class MediationData
