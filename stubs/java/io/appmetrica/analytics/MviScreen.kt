// Stand-in for the maker's analytics SDK (not the real SDK): the screen that startup metrics are about.
package io.appmetrica.analytics

abstract class MviScreen {
    abstract val name: String

    class Activity(activity: android.app.Activity) : MviScreen() {
        override val name: String = activity.javaClass.name
    }

    override fun toString() = name
}
