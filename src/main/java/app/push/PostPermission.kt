package app.push

/**
 * Permission to post notifications: whether the app may post them now, and how to ask for it.
 */
interface PostPermission {

    fun isGranted(): Boolean

    suspend fun requestPermission()
}
