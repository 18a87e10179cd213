package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.UUID

/** Fills the SDK environment's ids that the SDK keeps in the app's preferences (the MAUID) at the SDK's start. */
internal object EnvironmentPreferences {
    fun initialize(context: Context, environment: EnvironmentConfiguration) {
        MauidStorage(StorageFactory.create(context)).getMauid()?.let { environment.mauid = it }
    }
}

/** Starts the session of the SDK's analytics reports at the SDK's start: the environment gets a session id once. */
internal object EnvironmentReporter {
    fun initialize(context: Context, environment: EnvironmentConfiguration) {
        if (environment.sessionId == null) environment.sessionId = UUID.randomUUID().toString()
    }
}
