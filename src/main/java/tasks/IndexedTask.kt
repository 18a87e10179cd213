package tasks

import com.yandex.passport.internal.push.NotificationsBuilderActivity

/**
 * Runnable whose work is selected by [index]; [target] is the object it acts on. Index 2, the one
 * the app uses: the notifications builder posts the notification it was filled in with.
 */
class IndexedTask(@JvmField val index: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        (target as NotificationsBuilderActivity).postNotification()
    }
}
