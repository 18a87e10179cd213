package app.attachments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics
import app.anim.AnimationCallback
import app.config.AttachmentsConfig
import app.crop.PreviewSurface
import app.image4.ImageFetcher
import app.viewer.FileViewerBrick
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.attachments.common.ui.RenderBrick
import com.yandex.attachments.common.ui.ViewerBrick
import javax.inject.Provider
import statemachine.StateMachine

/**
 * The attachments screen's page of files: a pager with one page per file (an image page or a video
 * page), the editor brick for the current file and the render brick that exports the edits. The
 * file the screen was opened with is shown first.
 */
class EditorPageFragment(
    @JvmField val activity: FragmentActivity,
    @JvmField val analytics: Analytics,
    @JvmField val viewerBrickProvider: Provider<ViewerBrick>,
    @JvmField val renderBrickProvider: Provider<RenderBrick>,
    @JvmField val editorBrickProvider: Provider<EditorBrick>,
    /** Loads the pages' images; each page is given it when it becomes the current one. */
    @JvmField val reporter: ImageFetcher,
    @JvmField val fileInfo: FileInfo,
    @JvmField val showPreview: Boolean,
    @JvmField val allowEditing: Boolean,
    @JvmField val allowSharing: Boolean,
    @JvmField val attachmentsConfig: AttachmentsConfig,
    @JvmField val launcher: ActivityLauncher,
) : FileViewerBrick() {

    @JvmField
    val pagerAdapter = PageAdapter(this)

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            handlePageChange(position)
        }
    }

    /**
     * The page's stages (viewing, editing, rendering); its transition hooks (this package's
     * `*Listener` and `*Callback` classes) fade the bricks, play or pause the video and start the
     * render. A state's `fullscreen` hides the system bars.
     */
    @JvmField
    val stateMachine = StateMachine<Any>(null)

    private var editorAnimator: ValueAnimator? = null
    private var editorAlpha = 1f
    private var renderAnimator: ValueAnimator? = null

    /**
     * Fades the editor's controls from their alpha now to [alpha] (at 0 they are hidden);
     * [callback] hears the end of the fade.
     */
    fun animateEditorAlpha(alpha: Float, callback: AnimationCallback?) {
        val editor = editorBrickProvider.get()
        editorAnimator = fade(editorAnimator, editorAlpha, alpha, callback) { editorAlpha = it; editor.setAlpha(it) }
    }

    /** As [animateEditorAlpha], but no control is hidden or shown again: only their alpha changes. */
    fun animateEditorAlphaNoPlayButton(alpha: Float) {
        val editor = editorBrickProvider.get()
        editorAnimator = fade(editorAnimator, editorAlpha, alpha, null) {
            editorAlpha = it
            editor.setAlphaWithoutPlayButton(it)
        }
    }

    /** Shows the render brick's progress page and fades it to [alpha]. */
    fun animateRenderAlpha(alpha: Float, callback: AnimationCallback?) {
        val render = renderBrickProvider.get()
        render.view().visibility = View.VISIBLE
        renderAnimator = fade(renderAnimator, render.view().alpha, alpha, callback) { render.setAlpha(it) }
    }

    private fun fade(
        running: ValueAnimator?,
        from: Float,
        to: Float,
        callback: AnimationCallback?,
        apply: (Float) -> Unit,
    ): ValueAnimator {
        running?.cancel()
        return ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener { apply(it.animatedValue as Float) }
            if (callback != null) addListener(callback)
            start()
        }
    }

    /**
     * Rendering begins: the editor's edits are saved for the export, the current page lets go of
     * its player and the render brick's progress page, which follows [app.export.ExportController],
     * fades in over the editor. [replace] tells the result that the edited files replace the
     * picked ones (the editor's second send button).
     */
    fun startRendering(replace: Boolean) {
        editorBrickProvider.get().saveEdits()
        (pagerAdapter.getFragmentAt(currentIndex) as? PreviewSurface)?.release()
        renderBrickProvider.get().isReplaced = replace
        animateRenderAlpha(1f, null)
    }

    /** Plays the current page's video, if it is one. */
    fun playVideo() {
        (pagerAdapter.getFragmentAt(currentIndex) as? VideoFragment)?.playerBrick?.play()
    }

    /** Pauses the current page's video, if it is one. */
    fun pauseVideo() {
        (pagerAdapter.getFragmentAt(currentIndex) as? VideoFragment)?.playerBrick?.pause()
    }

    /** Hides the system bars in [fullscreen], shows them otherwise. */
    fun setFullscreen(fullscreen: Boolean) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (fullscreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        val pager = ViewPager2(container.context)
        container.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PagerHolder(pager)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The pages are the files of the screen's list; without a list only the opened file is
        // shown.
        files.clear()
        files.addAll(attachmentsConfig.getItems() ?: listOf(fileInfo))
        currentIndex = files.indexOf(fileInfo).coerceAtLeast(0)
        val pager = (views() as PagerHolder).pager
        pager.adapter = pagerAdapter
        pager.setCurrentItem(currentIndex, false)
        pager.registerOnPageChangeCallback(pageCallback)
    }

    override fun onDestroyView() {
        (views() as PagerHolder).pager.unregisterOnPageChangeCallback(pageCallback)
        super.onDestroyView()
    }

    /**
     * The pager settled on [position]: the page left is released, the new one gets the image
     * loader and its file becomes the current one.
     */
    fun handlePageChange(position: Int) {
        if (position !in files.indices) return
        if (position != currentIndex) {
            (pagerAdapter.getFragmentAt(currentIndex) as? PreviewSurface)?.release()
        }
        (pagerAdapter.getFragmentAt(position) as? PreviewSurface)?.attach(reporter)
        showFile(files[position])
    }

    override fun showFile(file: FileInfo) {
        val index = files.indexOf(file)
        if (index >= 0) {
            currentIndex = index
            val pager = (views() as PagerHolder).pager
            if (pager.currentItem != index) {
                pager.setCurrentItem(index, false)
            }
        }
        editorBrickProvider.get().currentFile = file
    }

    /** Pages of the pager: a video page for a video file, an image page for any other file. */
    class PageAdapter(private val owner: EditorPageFragment) : FragmentStateAdapter(owner.activity) {

        override fun getItemCount(): Int = owner.files.size

        override fun createFragment(position: Int): Fragment {
            val file = owner.files[position]
            val arguments = Bundle()
            val page = if (file.isVideo()) {
                arguments.putParcelable("video_data", file)
                VideoFragment()
            } else {
                arguments.putParcelable("image_uri", file)
                ImageViewerFragment()
            }
            page.arguments = arguments
            return page
        }

        /** The page created for [position], or null while the pager has not created it. */
        fun getFragmentAt(position: Int): Fragment? =
            owner.activity.supportFragmentManager.findFragmentByTag("f" + getItemId(position))
    }

    /**
     * Leaving the editor: the cached edit states are dropped, the editor is reset and its
     * playback paused.
     */
    class HideEditorListener(@JvmField val fragment: EditorPageFragment) : StateMachine.TransitionListener {
        override fun onTransition(state: StateMachine.State, state2: StateMachine.State) {
            SwitchFunction(0, this).invoke()
        }
    }
}
