/*
 * Defines the common shape of a deeplink handler: the parameter keys it declares plus a handle
 * method that reports whether it acted.
 */
package app.deeplink2

import app.deeplink.DeeplinkParamKey
import com.yandex.rhythm.metrica.api.EventData
import routing.RouteParams

abstract class BaseDeeplinkHandler(vararg val supportedIds: DeeplinkParamKey) : DeeplinkHandler {

    abstract fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean
}
