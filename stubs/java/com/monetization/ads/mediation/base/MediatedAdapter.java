// Stand-in for the maker's ads mediation library (not the real library): the base of a mediation
// network's adapter, with only what the SDK reads (its info).
package com.monetization.ads.mediation.base;

public abstract class MediatedAdapter {
    public abstract MediatedAdapterInfo getAdapterInfo();
}
