// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package listeners

import com.google.android.exoplayer2.analytics.AnalyticsListener

/** The SDK's base for ExoPlayer analytics listeners: every callback keeps ExoPlayer's no-op default. */
open class BaseAnalyticsListener : AnalyticsListener
