// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package metrics

/** Reports player metrics. */
class MetricsReporter
