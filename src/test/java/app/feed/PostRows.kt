package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.account.enterCredentials

/*
 * The home feed's post rows as the post action tests read and tap them (the list itself: FeedScreen.kt).
 */

/** The view with the id name [idName] in the post row at [position], scrolled into view first. */
internal fun AppRun.postView(position: Int, idName: String): View {
    val list = feedList()
    if (list.findViewHolderForAdapterPosition(position) == null) {
        list.scrollToPosition(position)
        settle(1000)
    }
    val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: error("no post row at $position\n${dump()}")
    val id = row.resources.getIdentifier(idName, "id", row.context.packageName)
    return row.findViewById(id) ?: error("no $idName in the post row at $position")
}

/** Two quick taps in the middle of [view], as a finger gives them. */
internal fun AppRun.doubleTap(view: View) {
    repeat(2) {
        val down = android.os.SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        settle(60)
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0))
        settle(60)
    }
}

/** The page the post row's media slider at [position] shows. */
internal fun AppRun.postPage(position: Int): View {
    val pager = postView(position, "slider_pager") as androidx.viewpager2.widget.ViewPager2
    return (pager.getChildAt(0) as RecyclerView).getChildAt(0)
}

/**
 * The clickable view around the shown [text] in the dialog windows of the shown activity's
 * fragments (the app's sheets), or null.
 */
internal fun AppRun.findInDialogs(text: String): View? {
    fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    val roots = fragments((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
        .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
    val label = roots.flatMap(::views).firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == text }
    return generateSequence(label) { it.parent as? View }.firstOrNull { it.isClickable }
}

/**
 * Signs in on the login SDK's screens that the app asked for (its router, the bouncer, then the
 * native sign-in) with a stand-in account's login and password, and comes back to the app.
 */
internal fun AppRun.signInOnOpenedScreens(login: String, password: String) {
    check(follow() is com.yandex.passport.internal.ui.router.GlobalRouterActivity) { "no sign-in asked for" }
    settle(500)
    check(follow()?.javaClass?.simpleName == "BouncerActivity")
    settle(1000)
    if (find("passport_roundabout_add_new_title") != null) tap("passport_roundabout_add_new_title")
    settle(500)
    check(follow() is com.yandex.passport.internal.ui.domik.DomikActivity)
    // The identifier screen waits a moment for the credential manager before it takes input.
    settle(3500)
    enterCredentials(login, password)
}
