// Stand-in for the maker's analytics SDK (not the real SDK): receives a screen's lifecycle for
// startup and responsiveness metrics.
package io.appmetrica.analytics

import android.os.Bundle
import android.view.KeyEvent

interface MviEventsReporter {
    fun onCreate(screen: MviScreen, savedInstanceState: Bundle?, timestamp: MviTimestamp, startupType: MviMetricsReporter.StartupType)
    fun onStart(screen: MviScreen, timestamp: MviTimestamp)
    fun onFirstFrameDrawn(screen: MviScreen, timestamp: MviTimestamp)
    fun onFullyDrawn(screen: MviScreen, timestamp: MviTimestamp)
    fun onTouchEvent(screen: MviScreen, event: MviTouchEvent)
    fun onKeyEvent(screen: MviScreen, event: KeyEvent)
    fun onStop(screen: MviScreen)
    fun onDestroy(screen: MviScreen)
}
