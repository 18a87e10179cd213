/*
 * Creates one AppConfig from the application and two fixed numbers whenever a holder is
 * constructed.
 */
package appconfig

import products.price.AppConfig
import android.app.Application

class ConfigHolder(
    application: Application,
) {
    val config = AppConfig(
        application,
        2131100719,
        10,
    )
}
