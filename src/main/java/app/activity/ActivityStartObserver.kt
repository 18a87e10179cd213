package app.activity

import com.yandex.rhythm.MainActivity

/**
 * Told each time the main activity starts, after its component is in place.
 */
interface ActivityStartObserver {
    fun observeOnStart(activity: MainActivity)
}
