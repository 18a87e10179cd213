/*
 * Holds the SharedPreferences given by the caller and defines no other behaviour.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.SharedPreferences

internal class ExperimentsStorage(
    val sharedPreferences: SharedPreferences,
)
