/*
 * Holds the service name attached to the loader's analytics reports.
 */
package app.loader.impl

data class LoaderMeta(val rtmService: String)
