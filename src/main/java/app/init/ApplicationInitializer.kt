package app.init

import android.app.Application

/**
 * A part of the application set up once while the application is created.
 */
interface ApplicationInitializer {

    fun initialize(context: Application)
}
