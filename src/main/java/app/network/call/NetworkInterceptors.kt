/*
 * Holds the app-info, empty-body and request-info interceptors together; the request builder
 * factory is a plain constructor parameter, not a property.
 */
package app.network.call

import network.interceptor.AppInfoInterceptor
import network.interceptor.EmptyBodyInterceptor
import network.interceptor.RequestInfoInterceptor

class NetworkInterceptors(
    val appInfoInterceptor: AppInfoInterceptor,
    val emptyBodyInterceptor: EmptyBodyInterceptor,
    val requestInfoInterceptor: RequestInfoInterceptor,
    builderFactory: RequestBuilderFactory
)
