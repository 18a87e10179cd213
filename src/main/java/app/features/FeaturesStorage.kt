/*
 * Exposes the private "features" shared preferences where stored flags and test ids are read.
 */
package app.features

import android.content.Context

import android.app.Application

class FeaturesStorage(application: Application) {
    val prefs = application.getSharedPreferences("features", Context.MODE_PRIVATE)
}
