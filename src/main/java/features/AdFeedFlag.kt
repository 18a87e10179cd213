/*
 * Declares the JSON feature flag feed_ad, whose parameters start from a FeedStateMapper with
 * variant 6 and which reports through the metrica reporter.
 */
package features

import feed.FeedStateMapper
import featureflag.JsonFeatureFlag
import app.metrica.MetricaReporter
import app.features.FeaturesProvider

class AdFeedFlag(
    featureFlagProvider: FeaturesProvider,
    reporter: MetricaReporter,
) : JsonFeatureFlag(
    parametersInit = FeedStateMapper(variant = 6),
    reporter = reporter,
    featureFlagProvider = featureFlagProvider,
) {
    override val key: String = "feed_ad"
    override val description = "Availability of advertising in the feed"
}
