/*
 * Shows a placeholder until a bitmap is set, then runs AvatarImageUpdater with the view's size and
 * that bitmap in a coroutine. The coroutine runs in the lifecycle scope of the view tree, which is
 * captured on attach and cleared on detach. Attaching, setting an avatar and resizing all go
 * through updateImage, which cancels the previous job before launching a new one, so a newer
 * request replaces an older one. setAvatarFallback cancels the job and restores the placeholder.
 */
package com.yandex.rhythm.feed.impl.views

import analytics.Analytics
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yandex.rhythm.RhythmApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import feed.post.button.AvatarImageUpdater
import resources.R
import ui.units.Dimens

class PostAuthorAvatarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs, 0) {

    companion object {
        @JvmField
        val smallOffset = Dimens.dp(4).px
        @JvmField
        val largeOffset = Dimens.dp(9).px
        @JvmField
        val defaultBitmapConfig = Bitmap.Config.ARGB_8888

        // Restarts the image job only when the view is attached, has a size and has a bitmap.
        @JvmStatic
        fun updateImage(view: PostAuthorAvatarImageView, width: Int = view.width, height: Int = view.height, bitmap: Bitmap? = view.bitmap) {
            // Without a scope (not yet attached, or no lifecycle owner found), nothing launches;
            // onAttachedToWindow calls this again once a scope is available.
            val scope = view.lifecycleScope ?: return
            if (bitmap != null && width > 0 && height > 0) {
                view.loadJob?.cancel()
                view.loadJob = scope.launch { AvatarImageUpdater(view, width, height, bitmap).update() }
            }
        }
    }

    val reporter: Analytics = RhythmApplication.ComponentProvider.getApplicationStartComponent().startRouter
    val placeholderRes: Int
    var bitmap: Bitmap? = null
    var loadJob: Job? = null
    var lifecycleScope: LifecycleCoroutineScope? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PostAuthorAvatarImageView, 0, 0)
        // When the styled attribute is absent, a fixed resource id is used as the placeholder.
        placeholderRes = a.getResourceId(0, 2131100718)
        setImageResource(placeholderRes)
        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scope is looked up on every attach, so a view re-attached under another lifecycle
        // owner launches into that owner's scope.
        lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope
        updateImage(this)
    }

    /** Shows [avatar], cut to the avatar's shape once the view has a size. */
    fun setAvatar(avatar: Bitmap) {
        bitmap = avatar
        updateImage(this)
    }

    /** Drops any loaded avatar and shows the placeholder. */
    fun setAvatarFallback() {
        loadJob?.cancel()
        loadJob = null
        bitmap = null
        setImageResource(placeholderRes)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Later updateImage calls return without launching until the next attach; a job already
        // running is not cancelled here.
        lifecycleScope = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Relayouts that keep the same size do not restart the image job.
        if (oldw == w && oldh == h) return
        updateImage(this, w, h)
    }
}
