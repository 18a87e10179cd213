/*
 * Shows a bitmap full screen in a pager and closes when the user swipes off the middle page. The
 * bitmap is passed through a shared cache: open stores it and then starts the activity, and
 * onCreate reads it back. If the cache is empty, the activity finishes at once. The binding is
 * held only from onCreate to onDestroy.
 */
package com.yandex.rhythm.fullscreen

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.yandex.rhythm.R
import com.yandex.rhythm.RhythmApplication
import fullscreenpager.FullscreenPagerAdapter
import viewbinding.PagerLayoutBinding

class ImageFullscreenActivity : AppCompatActivity(R.layout.pager_layout) {

    private var binding: PagerLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerLayoutBinding.bind(findViewById(R.id.root))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val bitmap = RhythmApplication.appComponent
            .cacheFactory()
            .currentFullscreenCache
            .get()
            ?: run {
                finish()
                // Returning here stops the rest of onCreate from running against a missing bitmap.
                return
            }

        with(binding!!) {
            imageFrame.image.setImageBitmap(bitmap)
            fakePager.apply {
                adapter = FullscreenPagerAdapter(binding!!, this@ImageFullscreenActivity)
                offscreenPageLimit = 100
                // The initial page is set before the callback is registered, so this first jump to
                // the middle page cannot close the viewer.
                setCurrentItem(TAB_VIEW_INDEX, false)
                // leaving the middle page closes the fullscreen view
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Landing back on the middle page keeps the viewer open.
                        if (position == TAB_VIEW_INDEX) {
                            return
                        }
                        finishAfterTransition()
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so its views are not held after the activity is destroyed.
        binding = null
    }

    companion object {
        private const val TAB_VIEW_INDEX = 1

        /** Shows [bitmap] in the viewer. */
        fun open(context: Context, bitmap: Bitmap) {
            // The cache is filled before the start, so onCreate finds the bitmap.
            RhythmApplication.appComponent.cacheFactory().currentFullscreenCache.set(bitmap)
            context.startActivity(Intent(context, ImageFullscreenActivity::class.java))
        }
    }
}
