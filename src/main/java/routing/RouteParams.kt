package routing

import app.deeplink.DeeplinkParamKey

/** Path parameters of a matched deep link route, by key. */
typealias RouteParams = Map<DeeplinkParamKey, String>
