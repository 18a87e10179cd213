/*
 * A delegated property holding the playback state, starting at null. Every assignment, even of the
 * same value, makes the owner's notifier report the new state.
 */
package com.yandex.mobile.ads.impl

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PlaybackStateObserver(
    private val owner: PlaybackStateController,
) : ObservableProperty<PlaybackStateMachine.State?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PlaybackStateMachine.State?,
        newValue: PlaybackStateMachine.State?,
    ) {
        owner.listenerNotifier.notifyStateChanged(newValue)
    }
}
