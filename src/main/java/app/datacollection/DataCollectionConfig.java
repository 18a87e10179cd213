/*
 * Works out once, at construction, whether data collection is enabled by default. It checks three
 * sources in order: a stored preference in a SharedPreferences file named after persistenceKey,
 * then the app manifest's meta-data, then a fallback of true. The result and the given settings
 * object are kept in final fields.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import content.ContextHelper;

import settings.DataCollectionSettings;

public final class DataCollectionConfig {

    public final DataCollectionSettings settings;
    public final boolean enabled;

    public DataCollectionConfig(Context context, String persistenceKey, DataCollectionSettings appContext) {

        // The same storage context serves both the preferences lookup and the package lookup
        // below.
        Context storageContext = ContextHelper.DirectBoot.storageContext(context);
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.settings = appContext;

        boolean enabled = true;
        // A stored preference, whatever its value, wins over the manifest. For example, stored
        // false with manifest true gives false.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {

            enabled = sharedPreferences.getBoolean(
                    "firebase_data_collection_default_enabled",
                    true
            );
        } else {

            // If the package lookup throws NameNotFoundException, it is swallowed and enabled
            // keeps its default of true.
            try {

                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {

                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                            storageContext.getPackageName(),
                            128
                    );

                    // Each null check leaves enabled at true instead of failing. Only a manifest
                    // key that is present can change it; for example, a key set to false yields
                    // false.
                    if (
                            applicationInfo != null &&
                            applicationInfo.metaData != null &&
                            applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")
                    ) {

                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }

            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        this.enabled = enabled;
    }
}
