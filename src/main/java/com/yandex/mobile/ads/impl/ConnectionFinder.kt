/*
 * Finds a usable OkHttp connection for one call and turns it into an ExchangeCodec. findConnection
 * tries, in order, the call's current connection, a pooled connection for the address, and a new
 * connection on the next route. The next route comes from nextRouteToTry, the current route
 * selection or a new RouteSelector. Failures reported through trackFailure update counters that
 * hasRouteToTry and retryCurrentRoute read. The selector, selection, counters and queued route
 * persist across intercept calls on the same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // OkHttp's connection internals (newCodec, routeFailureCount, releaseConnectionNoEvents)
package com.yandex.mobile.ads.impl

import okhttp3.Address
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Route
import okhttp3.internal.closeQuietly
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RealConnectionPool
import okhttp3.internal.connection.RouteException
import okhttp3.internal.connection.RouteSelector
import okhttp3.internal.http.ExchangeCodec
import okhttp3.internal.http.RealInterceptorChain as Chain
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import java.io.IOException
import java.net.Socket

internal class ConnectionFinder(
    private val connectionPool: RealConnectionPool,
    private val address: Address,
    private val call: RealCall,
    private val eventListener: EventListener,
) {
    /**
     * The current batch of routes from routeSelector; routes are drawn from it one at a time with
     * next().
     */
    private var routeSelection: RouteSelector.Selection? = null
    /**
     * Created on the first search that needs new routes and reused by later searches.
     */
    private var routeSelector: RouteSelector? = null
    /**
     * These three counters are incremented by trackFailure, one per failure kind. They are reset
     * to zero whenever findConnection stops using the call's existing connection.
     */
    private var refusedStreamCount: Int = 0
    private var connectionShutdownCount: Int = 0
    private var otherFailureCount: Int = 0
    /**
     * A route to try before any route from the selection. It is set by hasRouteToTry or after a
     * pooled connection replaces a new one, and cleared by trackFailure.
     */
    private var nextRouteToTry: Route? = null

    /**
     * A RouteException from the search is counted by its last connect exception and rethrown. Any
     * other IOException, including one from newCodec, is counted and wrapped, so callers only see
     * RouteException.
     */
    fun intercept(client: HttpClient, chain: Chain): ExchangeCodec {
        try {
            val resultConnection = findConnection(
                connectTimeout = chain.connectTimeoutMillis(),
                readTimeout = chain.readTimeoutMillis(),
                writeTimeout = chain.writeTimeoutMillis(),
                pingIntervalMillis = client.pingIntervalMillis,
                connectionRetryEnabled = chain.request().method != "GET"
            )

            return resultConnection.newCodec(client, chain)
        } catch (e: RouteException) {
            trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            trackFailure(e)
            throw RouteException(e)
        }
    }

    /**
     * Returns false while no failure has been counted since the last reset. Otherwise it returns
     * true when a route is queued, when the current route qualifies for a retry (which queues it),
     * when the selection has more routes, or when no selector exists yet. Otherwise it asks the
     * selector.
     */
    fun hasRouteToTry(): Boolean {
        if (refusedStreamCount == 0 &&
            connectionShutdownCount == 0 &&
            otherFailureCount == 0
        ) {
            return false
        }
        if (nextRouteToTry != null) {
            return true
        }
        val retryRoute = retryCurrentRoute()
        if (retryRoute != null) {
            nextRouteToTry = retryRoute
            return true
        }
        if (routeSelection?.hasNext() == true) {
            return true
        }
        val localRouteSelector = routeSelector ?: return true
        return localRouteSelector.hasNext()
    }

    private fun findConnection(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        pingIntervalMillis: Int,
        connectionRetryEnabled: Boolean,
    ): RealConnection {
        // Each pass yields one candidate. The loop ends when a candidate is healthy, throws when
        // no route source is left, and throws "Canceled" once the call is canceled.
        while (!call.isCanceled()) {

            val candidate: RealConnection = run {
                val callConnection = call.connection

                // The call's own connection is kept while it may still serve this address.
                if (callConnection != null) {
                    val toClose: Socket?
                    synchronized(callConnection) {
                        // The connection is released when it accepts no new exchanges or its host
                        // or port differ from this address. The release returns a socket to close.
                        toClose = if (callConnection.noNewExchanges ||
                            !matchesUrl(callConnection.route().address.url)
                        ) {
                            call.releaseConnectionNoEvents()
                        } else {
                            null
                        }
                    }

                    // A connection that is still attached was kept, so there must be no socket to
                    // close.
                    if (call.connection != null) {
                        check(toClose == null)
                        return@run callConnection
                    }

                    toClose?.closeQuietly()
                    eventListener.connectionReleased(call, callConnection)
                }

                refusedStreamCount = 0
                connectionShutdownCount = 0
                otherFailureCount = 0

                // With no route list and no multiplexing requirement, this lookup matches pooled
                // connections by address only.
                if (connectionPool.callAcquirePooledConnection(address, call, null, false)) {
                    val result = call.connection!!
                    eventListener.connectionAcquired(call, result)
                    return@run result
                }

                val routes: List<Route>?
                val route: Route

                // Routes are taken in this order: the queued route, then the rest of the current
                // selection, then a fresh selection.
                val localNextRouteToTry = nextRouteToTry
                if (localNextRouteToTry != null) {
                    routes = null
                    route = localNextRouteToTry
                    nextRouteToTry = null
                } else if (routeSelection != null && routeSelection!!.hasNext()) {
                    routes = null
                    route = routeSelection!!.next()
                } else {
                    val localRouteSelector = routeSelector ?: RouteSelector(
                        address,
                        call.client.routeDatabase,
                        call,
                        eventListener
                    ).also {
                        this.routeSelector = it
                    }
                    val localRouteSelection = localRouteSelector.next()
                    routeSelection = localRouteSelection
                    routes = localRouteSelection.routes
                    if (call.isCanceled()) throw IOException("Canceled")

                    // With the selection's routes supplied, the pool may also match a connection
                    // reachable through one of them.
                    if (connectionPool.callAcquirePooledConnection(
                            address,
                            call,
                            routes,
                            false
                        )
                    ) {
                        val result = call.connection!!
                        eventListener.connectionAcquired(call, result)
                        return@run result
                    }

                    route = localRouteSelection.next()
                }

                val newConnection = RealConnection(connectionPool, route)

                // Keeps the connection in progress reachable so canceling the call can abort it.
                // finally clears it even when connect throws.
                call.connectionToCancel = newConnection
                try {
                    newConnection.connect(connectTimeout, readTimeout, writeTimeout, pingIntervalMillis, call.client.retryOnConnectionFailure, call, eventListener)
                } finally {
                    call.connectionToCancel = null
                }
                call.client.routeDatabase.connected(newConnection.route())

                // Another connection to the same address may have been pooled meanwhile; prefer it.
                if (connectionPool.callAcquirePooledConnection(address, call, routes, true)) {
                    val result = call.connection!!
                    // The new connection's route is queued for a later attempt, and its socket is
                    // closed in favor of the pooled connection.
                    nextRouteToTry = route
                    newConnection.socket().closeQuietly()
                    eventListener.connectionAcquired(call, result)
                    return@run result
                }

                synchronized(newConnection) {
                    connectionPool.put(newConnection)
                    call.acquireConnectionNoEvents(newConnection)
                }

                eventListener.connectionAcquired(call, newConnection)
                newConnection
            }

            if (candidate.isHealthy(connectionRetryEnabled)) {
                return candidate
            }

            // The unhealthy candidate takes no new exchanges, so the next pass cannot pick it
            // again.
            candidate.noNewExchanges()

            // A null selection or selector makes its check false, so the loop continues. For
            // example, after the call's own connection fails the health check and no selector
            // exists yet, the next pass creates one.
            if (nextRouteToTry == null &&
                routeSelection?.hasNext() == false &&
                routeSelector?.hasNext() == false
            ) {
                throw IOException("exhausted all routes")
            }
        }
        throw IOException("Canceled")
    }

    fun address(): Address = address

    fun matchesUrl(url: HttpUrl): Boolean {
        val routeUrl = address.url
        // Only port and host are compared; the scheme is not.
        return url.port == routeUrl.port && url.host == routeUrl.host
    }

    // The route of the call's connection is retried when it has had no route failures
    // and still leads to the same host, port and scheme.
    private fun retryCurrentRoute(): Route? {
        // One refused stream or one connection shutdown still allows a retry. Two of either, or
        // any other failure, does not.
        if (refusedStreamCount > 1 || connectionShutdownCount > 1 || otherFailureCount > 0) {
            return null
        }
        val connection = call.connection ?: return null
        synchronized(connection) {
            if (connection.routeFailureCount != 0) {
                return null
            }
            val routeUrl = connection.route().address.url
            val url = address.url
            if (routeUrl.host != url.host ||
                routeUrl.port != url.port ||
                routeUrl.scheme != url.scheme
            ) {
                return null
            }
            return connection.route()
        }
    }

    fun trackFailure(e: IOException) {
        // Clearing the queued route keeps a route that just failed from being tried first again.
        nextRouteToTry = null

        // A REFUSED_STREAM reset counts as refused. Any other StreamResetException counts as an
        // other failure, which also blocks retryCurrentRoute.
        if (e is StreamResetException && e.errorCode == ErrorCode.REFUSED_STREAM) {
            refusedStreamCount++
        } else if (e is ConnectionShutdownException) {
            connectionShutdownCount++
        } else {
            otherFailureCount++
        }
    }

}
