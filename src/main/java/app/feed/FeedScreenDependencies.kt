/*
 * Bundles the feed screen's collaborators into one holder of read-only properties, so they can be
 * passed around as a single argument. It has no behaviour of its own. Note that
 * navigationButtonDataMapper is typed as a ConfigHolder.
 */
package app.feed

import appconfig.ConfigHolder
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.metrica.api.EventData
import features.AdFeedFlag as FeedAdFeatureFlag
import app.feed.RegularFeedLoadersHandler.FeedTypeProvider
import app.feed.PostStateResolver as FeedConditionsResolver

class FeedScreenDependencies(
    val feedMode: FeedMode,
    val feedConfig: FeedConfig,
    val feedConditionsResolver: FeedConditionsResolver,
    val navigationButtonDataMapper: ConfigHolder,
    val baseEventData: EventData,
    val feedAdAvailableFeatureFlag: FeedAdFeatureFlag,
    val feedTypeProvider: FeedTypeProvider,
)
