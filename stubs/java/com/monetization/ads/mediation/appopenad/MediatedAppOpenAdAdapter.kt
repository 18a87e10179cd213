// Stand-in for the maker's ads mediation library (not the real library): the base of a mediation
// network's adapter of app open ads (no member of its own is called here).
package com.monetization.ads.mediation.appopenad

import com.monetization.ads.mediation.base.MediatedAdapter

abstract class MediatedAppOpenAdAdapter : MediatedAdapter()
