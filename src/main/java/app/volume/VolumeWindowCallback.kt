/*
 * Wraps an existing Window.Callback, forwarding every window event to it and inspecting key events
 * on the way through. Volume-up and volume-down presses are compared with the observer's
 * currentVolume before the event is passed on, so listeners also hear about presses that cannot
 * move the volume further. The wrapper never consumes an event itself; each result comes from the
 * delegate.
 */
package app.volume

import android.media.AudioManager
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * delegate receives every call; volumeObserver supplies the AudioManager and currentVolume and is
 * notified on a press at a limit.
 */
class VolumeWindowCallback(
    val delegate: Window.Callback,
    val volumeObserver: VolumeChangeObserver
) : Window.Callback {
    /**
     * This and the other plain overrides pass their arguments to the delegate and return its
     * result untouched.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return delegate.dispatchGenericMotionEvent(event)
    }

    // Re-notifies listeners when a volume key is pressed at the lower or upper limit.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when {
            event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_VOLUME_UP -> {
                // With no AudioManager the maximum is unknown, so volume-up presses are not
                // checked.
                volumeObserver.audioManager?.let { audioManager ->
                    val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // Example: with a stream maximum of 15 and currentVolume 15, listeners get
                    // onVolumeChanged(15) again although the volume stays put; at 14 nothing is
                    // sent from here.
                    if (volumeObserver.currentVolume == max) volumeObserver.setVolume(max, true)
                }
            }

            // Only ACTION_DOWN is checked, so a held key sends one notification per repeated down
            // event while the limit holds.
            event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Zero is the lower limit, so no AudioManager lookup is needed.
                if (volumeObserver.currentVolume == 0) volumeObserver.setVolume(0, true)
            }
        }
        // Runs after the check for every key, so the delegate's normal volume handling still
        // happens and its result is returned.
        return delegate.dispatchKeyEvent(event)
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
        return delegate.dispatchKeyShortcutEvent(event)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return delegate.dispatchPopulateAccessibilityEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return delegate.dispatchTouchEvent(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
        return delegate.dispatchTrackballEvent(event)
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        delegate.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        delegate.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        delegate.onAttachedToWindow()
    }

    override fun onContentChanged() {
        delegate.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return delegate.onCreatePanelMenu(featureId, menu)
    }

    override fun onCreatePanelView(featureId: Int): View? {
        return delegate.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        delegate.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return delegate.onMenuItemSelected(featureId, item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return delegate.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        delegate.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return delegate.onPreparePanel(featureId, view, menu)
    }

    override fun onSearchRequested(): Boolean {
        return delegate.onSearchRequested()
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        delegate.onWindowAttributesChanged(attrs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegate.onWindowFocusChanged(hasFocus)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
        return delegate.onWindowStartingActionMode(callback)
    }

    override fun onSearchRequested(event: SearchEvent?): Boolean {
        return delegate.onSearchRequested(event)
    }

    /**
     * The SearchEvent and typed overloads are forwarded the same way as their one-argument forms.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return delegate.onWindowStartingActionMode(callback,type)
    }

}
