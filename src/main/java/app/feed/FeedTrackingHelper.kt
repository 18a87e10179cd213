/*
 * Bundles the metrics reporter and the post-action reporter so they are passed around together.
 */
package app.feed

import app.metrica.MetricaReporter
import app.tracker.useractions.PostActionsReporter

internal class FeedTrackingHelper internal constructor(
    val reporter: MetricaReporter,
    val tracker: PostActionsReporter
)
