/*
 * Checks PostDescriptionView's collapse and its likes text under Robolectric. The expanded layout
 * is set up by hand, and then collapse without animation hides the expanded container, the
 * creation date and the likes text. setLikesCount writes text only once isLikesCountVisible is
 * turned on.
 */
package com.yandex.rhythm.feed.impl.views

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PostDescriptionViewTest {

    @Test
    fun expandedDescriptionCollapsesToOneLineAndShowsLikesOnlyWhenEnabled() {
        val view = PostDescriptionView(RuntimeEnvironment.getApplication())
        val binding = view.binding
        // Visibilities are set directly on the binding, so the view starts expanded and
        // isCollapsed() reads false.
        binding.collapsedDescription.visibility = View.GONE
        binding.expandedDescriptionContainer.visibility = View.VISIBLE
        binding.postCreatedAt.visibility = View.VISIBLE
        binding.likesText.visibility = View.VISIBLE
        assertFalse(view.isCollapsed())

        view.collapse(animate = false)

        assertTrue(view.isCollapsed())
        assertEquals(View.GONE, binding.expandedDescriptionContainer.visibility)
        assertEquals(View.GONE, binding.postCreatedAt.visibility)
        assertEquals(View.GONE, binding.likesText.visibility)

        // While isLikesCountVisible is still off, setting a count leaves the text empty.
        view.setLikesCount(5)
        assertEquals("", binding.likesText.text.toString())
        view.isLikesCountVisible = true
        view.setLikesCount(5)
        assertEquals("5 likes", binding.likesText.text.toString())
    }
}
