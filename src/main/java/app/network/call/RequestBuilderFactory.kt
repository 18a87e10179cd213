package app.network.call

/**
 * Handed to NetworkInterceptors with the interceptors; requests are built by Retrofit.
 */
class RequestBuilderFactory
