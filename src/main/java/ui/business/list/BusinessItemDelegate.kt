/*
 * Renders business rows in a recycler list. A full bind wires the row's three click targets to
 * BusinessItemListener and fills the name, public id, verified badge, avatar and subscription
 * buttons from the item. A payload bind redraws only the subscription buttons. Recycling detaches
 * the click listeners. After every full bind, onFullContentReady receives the row view and the tag
 * "BusinessItem".
 */
package ui.business.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.R
import com.yandex.rhythm.image.error.ImageLoadException
import databinding.BusinessItemBinding
import holders.BusinessItemViewHolder
import items.BusinessItem
import payloads.ItemChangePayload
import subscription.ItemAnnotation

class BusinessItemDelegate(
    private val onFullContentReady: (View, String) -> Unit,
    private val listener: BusinessItemListener,
) : RecyclerViewAdapterDelegate<BusinessItemViewHolder, BusinessItem> {

    /**
     * Callbacks for the row. The subscribe button calls onSubscriptionsSwitchClick and the
     * unsubscribe button calls onSubscriptionSwitchRequested, so the two buttons reach different
     * methods.
     */
    interface BusinessItemListener {
        fun onProfileClick(businessId: String, publicId: String)
        fun onSubscriptionsSwitchClick(businessId: String)
        fun onSubscriptionSwitchRequested(businessId: String)
        fun onAvatarLoadFailed(exception: ImageLoadException)
    }

    override fun createViewHolder(parent: ViewGroup) = BusinessItemViewHolder(parent)

    override fun bindViewHolder(viewHolder: BusinessItemViewHolder, item: BusinessItem) {
        with(viewHolder.binding) {
            // The listeners capture this item, so they are set again on every bind. A recycled
            // holder then reports the item it currently shows.
            rootLayout.setOnClickListener {
                listener.onProfileClick(item.businessId, item.publicId)
            }
            subscribeButton.setOnClickListener {
                listener.onSubscriptionsSwitchClick(item.businessId)
            }
            unsubscribeButton.setOnClickListener {
                listener.onSubscriptionSwitchRequested(item.businessId)
            }
            // Built once per bind and shared with the avatar loader, so a failed load reaches the
            // listener without its own click-style wiring.
            val onAvatarLoadError: (ImageLoadException) -> Unit = { throwable ->
                listener.onAvatarLoadFailed(throwable)
            }
            fun updateContent(
                name: String,
                publicId: String,
                isVerified: Boolean,
                avatarUrl: String?,
                subscriptionState: ItemAnnotation,
            ) {
                nameView.text = name
                // Verified badge drawable shown at the end of the public id
                val verifiedIcon: Int? = if (isVerified) 2131231190 else null
                publicIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, verifiedIcon ?: 0, 0)
                // Only the part after the first '@' is shown, so "@shop" displays as "shop". An id
                // with no '@' is shown whole.
                publicIdView.text = publicId.substringAfter('@')
                // A null URL loads ImageSource.Null. The default avatar is passed twice: for the
                // placeholder slot and for the error slot.
                avatarImage.loadWithCallback(
                    avatarUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null,
                    R.drawable.default_avatar,
                    R.drawable.default_avatar,
                    onAvatarLoadError,
                )
                updateSubscriptionButtons(viewHolder.binding, subscriptionState)
            }
            updateContent(item.displayName, item.publicId, item.verified, item.avatarUrl, item.annotation)
        }
        onFullContentReady.invoke(viewHolder.itemView, "BusinessItem")
    }

    /**
     * Returns true only for ItemChangePayload, even when its subscriptionChanged flag is false.
     * Any other payload returns false. The subscription buttons are redrawn from the item's
     * current annotation, and no other view is touched.
     */
    override fun handlePayload(holder: BusinessItemViewHolder, item: BusinessItem, payload: Any): Boolean {
        return when (payload) {
            is ItemChangePayload -> {
                if (payload.subscriptionChanged) {
                    updateSubscriptionButtons(holder.binding, item.annotation)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Clears the listeners so a pooled holder holds no lambdas that capture an old item or the
     * listener.
     */
    override fun recycleViewHolder(viewHolder: BusinessItemViewHolder) {
        with(viewHolder.binding) {
            rootLayout.setOnClickListener(null)
            subscribeButton.setOnClickListener(null)
            unsubscribeButton.setOnClickListener(null)
        }
    }

    override fun isForItem(item: DisplayableItem): Boolean {
        return item is BusinessItem
    }
}

/**
 * Shared by full and payload binds. UNSUBSCRIBED shows only the subscribe button and SUBSCRIBED
 * shows only the unsubscribe button. Any other annotation hides both.
 */
internal fun updateSubscriptionButtons(binding: BusinessItemBinding, subscriptionState: ItemAnnotation) {
    binding.subscribeButton.isVisible = subscriptionState == ItemAnnotation.UNSUBSCRIBED
    binding.unsubscribeButton.isVisible = subscriptionState == ItemAnnotation.SUBSCRIBED
}
