package app.activity

import com.yandex.rhythm.MainActivity

/**
 * Told when the main activity has set its content and its component, before it is started.
 */
interface ActivityCallback {
    fun onActivityCreated(activity: MainActivity)
}
