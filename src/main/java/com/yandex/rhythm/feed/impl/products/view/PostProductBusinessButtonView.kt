/*
 * Shows a business as a row with the theme's selectable background. It inflates its layout into
 * itself, binds the avatar image and two text views, and stays hidden until bind fills it. Image
 * load failures go to an optional ErrorListener. The listener is read when the error arrives, so
 * setting or clearing it later still takes effect.
 */
package com.yandex.rhythm.feed.impl.products.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.PostProductBinding
import com.yandex.rhythm.feed.impl.products.model.PostProductBusiness
import com.google.android.material.imageview.ShapeableImageView
import com.yandex.rhythm.image.error.ImageLoadException
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.ui2.TextBinder
import androidx.viewbinding.ViewBindings

class PostProductBusinessButtonView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, DEFAULT_FLAGS, DEFAULT_FLAGS) {

    private val binding: PostProductBinding
    private var errorListener: ErrorListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_post_product, this)

        // Children are looked up by ID and cast. A null result means the inflated layout lacks
        // that view.
        val viewRecyclerItem = ViewBindings.findChildViewById<View>(this, R.id.post_product_image) as ShapeableImageView?
        val viewPrice = ViewBindings.findChildViewById<View>(this, R.id.post_product_price) as TextView?
        val viewProductTitle = ViewBindings.findChildViewById<View>(this, R.id.post_product_title) as TextView?

        if (viewRecyclerItem == null || viewPrice == null || viewProductTitle == null) {
            // Only the first missing view is reported, checked in the order image, price, title.
            val missingId = when {
                viewRecyclerItem == null -> R.id.post_product_image
                viewPrice == null -> R.id.post_product_price
                else -> R.id.post_product_title
            }

            val missingIdName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingIdName")
        } else {
            binding = PostProductBinding(this, viewRecyclerItem, viewPrice, viewProductTitle)
        }

        // The row stays hidden until bind has data to show.
        visibility = GONE

        val typedValue = TypedValue()
        // Resolves the theme's selectableItemBackground to a drawable resource ID, which becomes
        // this view's background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
    }

    companion object {

        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style is applied.
         */
        const val DEFAULT_FLAGS = 0
    }

    fun bind(data: PostProductBusiness) {
        val avatarImage = binding.image
        // A missing avatar URL becomes ImageSource.Null. The placeholder avatar serves as both the
        // placeholder and the error image.
        val imageSource = data.avatarUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null
        avatarImage.loadWithCallback(
            imageSource = imageSource,
            placeholderRes = R.drawable.common_general_placeholder_avatar,
            errorRes = R.drawable.common_general_placeholder_avatar,
            onError = { exception -> errorListener?.onLoadError(exception) },
        )

        binding.titleText.text = data.buttonTitle.getFinalText(context)
        // The priceText view shows the business's shortSite here, not a price.
        TextBinder.bind(binding.priceText, data.shortSite)

        visibility = VISIBLE
    }

    fun setErrorListener(listener: ErrorListener?) {
        errorListener = listener
    }

    interface ErrorListener {

        fun onLoadError(exception: ImageLoadException)
    }
}
