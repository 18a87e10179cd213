// Stand-in for the maker's ads mediation library (not the real library): a mediation network's
// adapter that can prefetch data for the next ad request, and is invalidated once asked.
package com.monetization.ads.mediation.base.prefetch;

import android.content.Context;

import java.util.Map;

public interface MediatedAdapterPrefetcher {
    void loadPrefetchData(Context context, Map<String, String> extras, Map<String, String> networkData,
            PrefetchListener listener);

    void onInvalidate();

    /** Told once of the prefetched data, or of the failure. */
    interface PrefetchListener {
        void onPrefetchLoaded(Map<String, String> prefetchedData);

        void onPrefetchFailed();
    }
}
