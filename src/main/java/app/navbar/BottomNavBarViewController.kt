/*
 * Builds the bottom navigation bar from view stubs on the first render, then updates it from each
 * new state. That first render inflates one stub for each known button in the state and sets its
 * icon and click action. It then wraps each inflated view in a holder chosen by button type. Every
 * render passes the state to all holders, which set visibility, selection or the avatar image, and
 * skip work when cached values have not changed.
 */
package app.navbar

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.core.RootViewBinding
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.screen.destination.Creator
import app.screen.destination.Destination
import com.google.android.material.imageview.ShapeableImageView
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.R
import errors.ErrorReporter
import logging.Logger

/**
 * View controller for bottom navigation bar.
 */
internal class BottomNavBarViewController(
    viewActions: BaseMviViewActions<BottomNavBarAction>,
    coroutineScope: LifecycleCoroutineScope,
    activityViewHolder: RootViewBinding,
    private val activity: MainActivity,
    private val errorReporter: ErrorReporter,
) : BaseMviView<BottomNavBarAction, BottomNavBarEvent, BottomNavBarViewState>(
    viewId = R.layout.home_bottombar_wrapper,
    scope = coroutineScope,
    mviViewActions = viewActions,
) {

    /**
     * Stubs are filled in list order, so the first known button goes into stubFirst, the next into
     * stubSecond, and at most five buttons can be shown.
     */
    private val navbarStubs = activityViewHolder.binding.stubs.run {
        listOf(stubFirst, stubSecond, stubThird, stubFourth, stubFifth)
    }

    /**
     * For each button type, gives its layout, the id the inflated view takes, its optional icon
     * and the action sent on click; a type missing here is skipped.
     */
    private val buttonLayouts = mapOf(
        // Creator button info
        Creator.SimpleCreator to ButtonLayoutInfo(
            layoutRes = R.layout.home_bottombar_plus,
            inflateId = R.id.navbar_first,
            res = R.drawable.ic_add_new_24dp,
            action = BottomNavBarAction.CreatePostClick,
        ),

        // Home button info
        Destination.HomeDestination to ButtonLayoutInfo(
            layoutRes = R.layout.home_bottombar_plus,
            inflateId = R.id.navbar_second,
            res = R.drawable.ic_navbar_home_selected_24dp,
            action = BottomNavBarAction.HomeClick,
        ),

        // Search button info
        Destination.SearchDestination to ButtonLayoutInfo(
            layoutRes = R.layout.home_bottombar_plus,
            inflateId = R.id.navbar_fourth,
            res = R.drawable.ic_navbar_search_default_24dp,
            action = BottomNavBarAction.SearchClick,
        ),

        // Profile button info
        Destination.ProfileDestination to ButtonLayoutInfo(
            layoutRes = R.layout.home_bottombar_plus,
            inflateId = R.id.navbar_third,
            res = R.drawable.ic_navbar_profile_selected_24dp,
            action = BottomNavBarAction.ProfileClick,
        ),

        // BP button info
        Destination.BusinessProfileDestination to ButtonLayoutInfo(
            layoutRes = R.layout.home_bottombar_avatar,
            inflateId = R.id.navbar_fifth,
            res = null,
            action = BottomNavBarAction.BusinessProfileClick,
        ),
    )

    /**
     * Empty until the first render inflates the buttons; once filled, later renders only update
     * these holders.
     */
    private var buttonHolders: List<ButtonStateListener> = emptyList()

    override fun onViewCreated(view: View) = Unit

    override fun onViewEvent(event: BottomNavBarEvent) = Unit

    override fun render(state: BottomNavBarViewState) {
        val buttonHoldersLocal = buttonHolders
        if (buttonHoldersLocal.isEmpty()) {
            val stubsIterator = navbarStubs.iterator()
            // With the default list, Home lands in stubFirst, Search in stubSecond, the creator in
            // stubThird, Profile in stubFourth and the business profile in stubFifth.
            buttonHolders = state.availableButtons.take(navbarStubs.size).map { navbarButton ->
                val layoutInfo = buttonLayouts[navbarButton]
                if (layoutInfo == null) {
                    if (Logger.isEnabled()) Logger.e("BottomNavBarViewController", "Unexpected button type: $navbarButton")
                    // Returning null skips the button without advancing the stub iterator, so the
                    // next known button takes that stub.
                    return@map null
                }
                val barStub = stubsIterator.next()
                barStub.layoutResource = layoutInfo.layoutRes
                barStub.inflatedId = layoutInfo.inflateId
                // The inflated root view replaces the stub and receives the id, icon, click
                // listener and holder.
                val inflateResult = barStub.inflate()
                // Only entries with an icon resource and an ImageView root get a drawable; the
                // business profile entry has none and shows an avatar instead.
                if (layoutInfo.res != null && inflateResult is ImageView) {
                    inflateResult.setImageDrawable(
                        ResourcesCompat.getDrawable(activity.resources, layoutInfo.res, activity.theme)
                    )
                }
                inflateResult.setOnClickListener {
                    dispatchAction(layoutInfo.action)
                }
                // The creator toggles visibility; Home, Search and Profile toggle selection; the
                // business profile handles visibility, selection and avatar; any other type yields
                // null and is dropped.
                when (navbarButton) {
                    Creator.SimpleCreator ->
                        CreatorButtonHolder(inflateResult, navbarButton)
                    Destination.HomeDestination, Destination.SearchDestination, Destination.ProfileDestination ->
                        SelectedButtonHolder(inflateResult, navbarButton)
                    Destination.BusinessProfileDestination ->
                        AvatarButtonHolder(inflateResult, navbarButton)
                    else -> null
                }
            }.filterNotNull()
        }

        // Also runs right after inflation, so new views get their initial state at once.
        buttonHolders.forEach {
            it.onStateChanged(state)
        }
    }

    private interface ButtonStateListener {
        fun onStateChanged(state: BottomNavBarViewState)
    }

    private inner class CreatorButtonHolder(private val view: View, private val navbarButton: Creator) : ButtonStateListener {
        /**
         * Null at first, so the first state always applies visibility.
         */
        private var lastVisible: Boolean? = null
        override fun onStateChanged(state: BottomNavBarViewState) {
            val newVisible = state.showCreatorButton
            if (lastVisible != newVisible) {
                lastVisible = newVisible
                view.visibility = if (newVisible) View.VISIBLE else View.GONE
            }
        }
    }

    private inner class SelectedButtonHolder(private val view: View, private val navbarButton: Creator) : ButtonStateListener {
        override fun onStateChanged(state: BottomNavBarViewState) {
            // Not cached: with selectedButton SearchDestination, only the Search view is selected
            // and Home and Profile are cleared.
            view.isSelected = state.selectedButton == navbarButton
        }
    }

    private inner class AvatarButtonHolder(private val navbarAvatarContainer: View, private val navbarButton: Creator) : ButtonStateListener {
        /**
         * Throws if the inflated layout lacks this id.
         */
        private val avatarImage: ShapeableImageView = navbarAvatarContainer.findViewById<ShapeableImageView>(R.id.navbar_avatar)!!
        private var lastVisible: Boolean? = null
        private var lastAvatarUrl: String? = null

        override fun onStateChanged(state: BottomNavBarViewState) {
            val isVisible = state.showBusinessProfileButton
            val oldVisible = lastVisible
            if (oldVisible != isVisible) {
                lastVisible = isVisible
                navbarAvatarContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            // A hidden business profile button is never shown as selected.
            navbarAvatarContainer.isSelected = isVisible && state.selectedButton == Destination.BusinessProfileDestination
            // Hiding clears the URL, so the image resets to ImageSource.Null and showing again
            // reloads the avatar.
            val newAvatarUrl = if (isVisible) state.avatarUrl else null
            val oldAvatarUrl = lastAvatarUrl
            if (oldAvatarUrl != newAvatarUrl) {
                lastAvatarUrl = newAvatarUrl
                // Passes the same placeholder drawable for both drawable arguments and reports
                // load errors through errorReporter.
                avatarImage.loadWithCallback(
                    if (newAvatarUrl != null) ImageSource.Url(newAvatarUrl) else ImageSource.Null,
                    R.drawable.placeholder_avatar_bp_normal,
                    R.drawable.placeholder_avatar_bp_normal,
                    errorReporter::reportAvatarLoadError,
                )
            }
        }
    }

    /**
     * res is null when no drawable resource is set, as for the business profile avatar.
     */
    private data class ButtonLayoutInfo(
        @LayoutRes val layoutRes: Int,
        @IdRes val inflateId: Int,
        @DrawableRes val res: Int?,
        val action: BottomNavBarAction
    )
}
