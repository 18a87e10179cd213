/*
 * Holds the one app_set_id Feature, with version 1, and an array containing only that feature.
 */
package app.appset;

import com.google.android.gms.common.Feature;

public final class AppSetFeatures {

    public static final Feature appSetIdFeature = new Feature("app_set_id", 1L);
    public static final Feature[] features = {appSetIdFeature};

}
