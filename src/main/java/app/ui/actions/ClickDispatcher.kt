/*
 * Turns a click into one of several actions, depending on an integer type given at construction.
 * Each branch casts the stored target to the class that branch expects and calls into it, so the
 * type and target must be paired correctly when the listener is created.
 */
package app.ui.actions

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.feed.collections.CollectionsFeedViewHolder
import app.feed.collections.FeedAction
import app.navigation2.NavigationAction
import app.post.PostActionCallbacks
import com.google.android.material.textfield.v_2
import com.yandex.passport.internal.ui.authsdk.o_2
import com.yandex.passport.internal.ui.domik.chooselogin.BaseChooseLoginFragment
import com.yandex.passport.internal.ui.social.gimap.h_2
import com.yandex.rhythm.core.view.ExpandableTextView
import com.yandex.rhythm.onboarding.update.presentation.UpdateFragment
import section.SectionAction
import section.SectionView
import app.ui.listeners.DeferredAction
import gesture.CombinedClickListener

// One listener for several click targets; the type picks how the target is handled.
class ClickDispatcher(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Types 0 to 9 each select a fixed target class; any other number treats the target as a
        // SectionView. A target of the wrong class fails with ClassCastException only when the
        // click happens.
        when (type) {
            0 -> (target as DeferredAction).invoke()
            1 -> (target as ExpandableTextView).toggle()
            // Sends a like click carrying the collection's post id and the position held by the
            // callbacks object.
            2 -> (target as PostActionCallbacks).owner.mviViewActions.sendViewAction(feed3.FeedAction.PostLikeClick(target.collection.postId, target.position))
            // The back action is attached with a null result consumer.
            3 -> (target as UpdateFragment).apply { router.attach(NavigationAction.BackAction, null) }
            4 -> (target as CollectionsFeedViewHolder).dispatchAction(FeedAction.ShareCollectionClick)
            // When f is non-null, this swaps its transformation method between the password mask
            // and none, then calls q.
            5 -> (target as v_2).apply {
                f?.let {
                    // The selection end is read before the swap and set back afterwards; a
                    // negative value means there is no selection, so nothing is restored.
                    val selectionEnd = it.selectionEnd
                    if (f?.transformationMethod is PasswordTransformationMethod) {
                        f?.transformationMethod = null
                    } else {
                        f?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        f?.setSelection(selectionEnd)
                    }
                    q()
                }
            }

            6 -> (target as o_2).E0.p()
            7 -> (target as BaseChooseLoginFragment<*, *>).handleLoginState()
            8 -> (target as h_2).j0.requestFocus()
            9 -> (target as CombinedClickListener).onItemClick()
            else -> (target as SectionView).onAction(SectionAction.Clicked)
        }
    }
}
