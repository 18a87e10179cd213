package app.features

import android.content.Context

import com.yandex.rhythm.RhythmApplication

class FeaturesStorage(application: RhythmApplication) {
    /**
     * Private "features" file. InitCoroutine reads "feature_flags" and "test_ids" from it.
     */
    val prefs = application.getSharedPreferences("features", Context.MODE_PRIVATE)
}
