// Stand-in for the maker's ads mediation library (not the real library): a mediation network's
// adapter that gives a bidder token for header bidding (null when it has none).
package com.monetization.ads.mediation.base;

import android.content.Context;

import java.util.Map;

public interface MediatedBidderTokenLoader {
    String loadBidderToken(Context context, Map<String, String> extras);
}
